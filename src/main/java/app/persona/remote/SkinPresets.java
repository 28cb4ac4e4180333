/*
 * Defines two fixed keyboard themes as static Theme constants. Each is built from a display name,
 * two mipmap backgrounds and colors parsed by Color.parseColor from #AARRGGBB strings, where the
 * first byte is alpha. For example, #665877fa is a blue at alpha 0x66 of 0xFF, about 40% opaque.
 * The getters hand the same two static objects to every caller.
 */
package app.persona.remote;

import android.graphics.Color;

import cc.dralavo.qinkey.R;

public final class SkinPresets {
    public SkinPresets() {

    }

    /**
     * Shared instance; the constructor is also public, so more instances can exist, but they all
     * read the same static themes.
     */
    public final static SkinPresets instance = new SkinPresets();

    // 默认皮肤
    public final static Theme defaultSkin = new Theme(
                "默认皮肤",
                R.mipmap.keyboard_introduce_bg_default,
                Color.parseColor("#665877fa"),

                R.mipmap.keyboard_bg_default,
                Color.parseColor("#FF333333"),
                Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FFC8CCD8"),
                Color.parseColor("#FFC8CCD8"),
                Color.parseColor("#FFa9aba7"),

                Color.parseColor("#ff5877fa"),
                Color.parseColor("#ffffffff"),
                Color.parseColor("#ffd9dbdd"),

                Color.parseColor("#FF5877FA"),
                Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FFFFAB02"),
                Color.parseColor("#FFFFFFFF")
        );

    // 绯色萌喵皮肤
    public final static Theme catSkin = new Theme(
                "绯色萌喵皮肤",
                R.mipmap.keyboard_introduce_bg_skin_1,
                Color.parseColor("#88FF2121"),

                R.mipmap.keyboard_bg_skin_1,
                Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#88000000"),
                Color.parseColor("#aa000000"),
                Color.parseColor("#FFA93609"),

                Color.parseColor("#FFF84803"),
                Color.parseColor("#ffffffff"),
                Color.parseColor("#FFff2121"),
                Color.parseColor("#ffd9dbdd"),

                Color.parseColor("#FFFF6B41"),
                Color.parseColor("#FFffffff"),
                Color.parseColor("#FFFF2587"),
                Color.parseColor("#FFFFFFFF")

        );

    /**
     * Instance getter for a static field, so every SkinPresets instance returns the identical
     * Theme object.
     */
    public final Theme getDefaultSkin() {
        return defaultSkin;
    }

    public final Theme getCatSkin (){
        return catSkin;
    }
}
