/*
 * Stand-in for the Tapjoy SDK's earned-currency listener (com.tapjoy).
 */
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
