package com.zenvifen.shop.helpers;

/** The shopper's session; the screens here only obtain it. */
public class ShopSession {
    /**
     * Created once with the class; getInstance always returns this one.
     */
    private static final ShopSession instance = new ShopSession();

    public static ShopSession getInstance() {
        return instance;
    }
}
