/*
 * Integer codes 1, 2 and 3. SocketServices posts 3 when a socket message carries a state field.
 */
package com.pridatra.sharebike.ui;

public class AppConstants {
    /*骑行中*/
    public static final int MAIN_STICKER_RIDING_TYPE = 1;
    /*已下单*/
    public static final int MAIN_STICKER_ORDER_TYPE = 2;
    /*未下单*/
    public static final int MAIN_STICKER_UN_ORDER_TYPE = 3;
}
