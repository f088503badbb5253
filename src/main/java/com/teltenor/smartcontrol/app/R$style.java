package com.teltenor.smartcontrol.app;

/**
 * Four style ids, 2131296256 to 2131296259, one per style or theme. Use them where a style
 * resource id is expected.
 */
public final class R$style {
    public static final int DialogLocate = 2131296256;
    public static final int Theme_AppStartLoadTranslucent = 2131296257;
    public static final int Theme_Dialog_Common = 2131296258;
    public static final int Transparent = 2131296259;
}
