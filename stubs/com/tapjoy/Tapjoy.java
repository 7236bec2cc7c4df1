/*
 * Stand-in for the Tapjoy SDK (com.tapjoy), which no reachable registry serves: connects at once,
 * and answers the currency balance of the inventory line tapjoy|balance|amount|currency (0 when
 * there is none) while connected, telling the earned-currency listener of each rise.
 */
package com.tapjoy;

import android.content.Context;

import java.util.List;

import inventory.AdInventory;

public class Tapjoy {

    private static boolean connected;
    private static int lastBalance = -1;
    private static TJEarnedCurrencyListener earnedCurrencyListener;

    /**
     * The key is not checked and connecting is instant, whereas Tapjoy connects in the background
     * and isConnected stays false until that succeeds.
     */
    public static boolean connect(Context context, String sdkKey) {
        connected = true;
        lastBalance = -1;
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        if (!connected) {
            AdInventory.post(() -> listener.onGetCurrencyBalanceResponseFailure("Tapjoy is not connected"));
            return;
        }
        List<String[]> lines = AdInventory.lines("tapjoy", "balance", 1);
        final int balance = lines.isEmpty() ? 0 : (int) AdInventory.number(lines.get(0), 0);
        final String currency = lines.isEmpty() ? null : AdInventory.field(lines.get(0), 1);
        AdInventory.post(() -> {
            if (lastBalance >= 0 && balance > lastBalance && earnedCurrencyListener != null) {
                earnedCurrencyListener.onEarnedCurrency(currency, balance - lastBalance);
            }
            lastBalance = balance;
            listener.onGetCurrencyBalanceResponse(currency, balance);
        });
    }
}
