/*
 * Host part, not part of the app: under Robolectric the support library's TintResources gets
 * the JVM's system class loader (the deprecated Resources constructor), which cannot load the
 * framework's own drawable classes, so a ProgressBar in an AppCompatActivity fails to inflate.
 * This shadow, named in robolectric.properties, hands every DrawableInflater the loader of the
 * framework classes instead, as a device does.
 */
package com.dorridex.launcher;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(DrawableInflater.class)
public class DrawableInflaterShadow {

    /**
     * Robolectric injects the DrawableInflater being constructed, so the real constructor can run
     * on that same object.
     */
    @RealObject
    private DrawableInflater realInflater;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader classLoader) {
        // Resources passes through unchanged. The caller's classLoader is ignored in favour of the
        // loader that loaded DrawableInflater itself, and the real constructor then runs on the
        // injected object.
        Shadow.invokeConstructor(DrawableInflater.class, realInflater,
                ClassParameter.from(Resources.class, res),
                ClassParameter.from(ClassLoader.class, DrawableInflater.class.getClassLoader()));
    }
}
