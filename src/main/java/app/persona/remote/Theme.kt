package app.persona.remote

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * 表示定义键盘外观和行为的主题。
 *
 * @property name 主题的名称。 A name assigned to this theme.
 * @property themeIntroduceBg 主题的背景图片
 * @property composingBarColor 组合条的颜色
 * @property keyboardBackgroundResources 主题的背景图片的可绘制ID。
 * @property keyTextColor 键上文本的颜色。
 * @property keyBackgroundColor 键背景的颜色。
 * @property keyPressHighlightColor 按键高亮的颜色。
 * @property functionKeyBackgroundColor 功能键背景的颜色。
 * @property functionKeyPressHighlightColor 功能键按下高亮的颜色。
 * @property accentKeyBackgroundColor 强调键背景的颜色。
 * @property accentKeyTextColor 强调键上的文本的颜色。
 * @property popupBackgroundColor 弹出菜单键盘的背景色。
 */
data class Theme(
    val name: String,
    val themeIntroduceBg: Int,
    val composingBarColor: Int,
    val keyboardBackgroundResources: Int,
    val keyTextColor: Int,
    val keyBackgroundColor: Int,
    val keyPressHighlightColor: Int,
    val functionKeyBackgroundColor: Int,
    val functionKeyPressHighlightColor: Int,
    val accentKeyBackgroundColor: Int,
    val accentKeyTextColor: Int,
    val popupBackgroundColor: Int,
    val bnhColor: Int,
    val bnhPasteColor: Int,
    val brsColor: Int,
    val brsPasteColor: Int,
) {
    /** Colours of the keyboard's other views, taken from the key colours above. */
    val textColor: Int get() = keyTextColor
    val primaryTint: Int get() = keyTextColor
    val secondaryTint: Int get() = accentKeyBackgroundColor
    val selectedTint: Int get() = brsColor
    val defaultTint: Int get() = bnhColor
    val keyColor: Int get() = keyBackgroundColor
    val keyPressedColor: Int get() = keyPressHighlightColor
    val normalColor: Int get() = keyBackgroundColor
    val pressedColor: Int get() = keyPressHighlightColor
    val buttonColor: Int get() = accentKeyBackgroundColor
    val buttonTextColor: Int get() = accentKeyTextColor
    val hintColor: Int get() = (keyTextColor and 0x00FFFFFF) or 0x88000000.toInt()
    val normalBackground: Int get() = keyBackgroundColor
    val normalText: Int get() = keyTextColor
    val selectedBackground: Int get() = accentKeyBackgroundColor
    val selectedText: Int get() = accentKeyTextColor
    val sendBackground: Int get() = accentKeyBackgroundColor
    val sendText: Int get() = accentKeyTextColor
    val highlightTextColor: Int get() = accentKeyBackgroundColor
    val backgroundDrawable: Drawable get() = createBackgroundDrawable()

    /**
     * 根据这个主题的背景创建一个背景。
     *
     * @return 这个主题的背景。
     */
    fun createBackgroundDrawable(): Drawable {
        // Zero means no background resource, so a plain colour drawable is used instead. The
        // trailing !! covers both branches: getDrawable's result is nullable, and a null from it
        // throws NullPointerException here.
        return if (keyboardBackgroundResources != 0) {
            ContextCompat.getDrawable(AppInitializer.getAppContext(), keyboardBackgroundResources)
        } else {
            ColorDrawable(Color.parseColor("#FFDDDEE7"))
        }!!
    }
}
