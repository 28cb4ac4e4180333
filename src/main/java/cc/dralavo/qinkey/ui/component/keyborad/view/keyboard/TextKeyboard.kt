/*
 * Draws a grid of soft keys into an offscreen bitmap and copies that bitmap to the screen on each
 * draw. The key layout comes from setSoftKeyboard, colours from the current skin or setTheme, and
 * style flags from key settings; both setters store these and call refreshKeyboard. onDraw calls
 * drawKeys whenever a draw is pending, the bitmap is missing or a rebuild is flagged. drawKeys
 * reallocates the bitmap to the view size, clears the dirty region and paints each key's
 * background, label and icon through drawKey. refreshSpecialKeys updates level-based keys from
 * KeyboardModeManager state.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import app.persona.remote.DisplayConfig
import app.persona.remote.GridLayout
import app.persona.remote.KeyInput
import app.persona.remote.KeyboardModeManager
import app.persona.remote.LevelItem
import app.persona.remote.PreferenceHub
import app.persona.remote.SkinManager
import app.persona.remote.Theme
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

open class TextKeyboard(context: Context?) : BaseKeyboardView(context) {
    private val paint: Paint = Paint()

    /**
     * The metrics are read once from the paint when the view is built, so later changes to
     * paint.textSize in drawKey do not update these values.
     */
    private val fontMetrics = paint.fontMetricsInt

    /**
     * Offscreen bitmap holding every drawn key; it is set to null when the size changes or buffers
     * are cleared, so drawKeys allocates a new one.
     */
    private var buffer: Bitmap? = null

    private var bufferCanvas: Canvas? = null

    /**
     * Set by setSoftKeyboard and cleared by drawKeys once it has reallocated the bitmap if needed
     * and called rebuildKeys.
     */
    private var needsRedraw = false

    private var keyTextSize = 0

    private var labelTextSize = 0

    private var useFlatStyle = false

    private var cornerRadius = 0

    private val softKeyFlag = PreferenceHub.instance.keySettings.softKeyFlag.value

    /**
     * Assigned in setSoftKeyboard or setTheme; drawKey reads it, so one of those must run before
     * the first draw.
     */
    lateinit var mActiveTheme: Theme

    init {
        paint.isAntiAlias = true
        PreferenceHub.instance.chatSettings
    }

    override fun clearBuffers() {
        super.clearBuffers()
        buffer = null
        bufferCanvas = null
    }

    /**
     * Hit testing goes to the layout, giving null when no layout is set.
     */
    override fun keyAt(x: Int, y: Int): KeyInput? {
        return mSoftKeyboard?.findItemAt(x, y)
    }

    /**
     * Releasing the bitmap on detach means drawKeys builds a fresh one on the next draw.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearBuffers()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // drawKeys always leaves a bitmap in place, even with no layout set, so the non-null
        // assertion below holds after this call.
        if (mDrawPending || buffer == null || needsRedraw) {
            drawKeys(null)
        }
        canvas.drawBitmap(buffer!!, 0f, 0f, null)
    }

    /**
     * Ignores the parent's measure specs and sizes the view to the layout plus padding; with no
     * layout it measures 0 by 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        if (mSoftKeyboard != null) {
            width = (mSoftKeyboard!!.width + this.paddingLeft + this.paddingRight)
            height = (mSoftKeyboard!!.height + this.paddingTop + this.paddingBottom)
        }
        super.setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Dropping the bitmap makes the next drawKeys allocate one at the new size.
        mSoftKeyboard?.setSize(w, h)
        buffer = null
    }


    override fun drawKeys(invalidatedKey: KeyInput?) {
        if (buffer == null || needsRedraw) {
            // The bitmap is reused unless it is missing or differs in size from the view; a view
            // not yet laid out still gets a 1 by 1 bitmap, since createBitmap rejects zero sizes.
            if (buffer == null || buffer!!.width != this.width || buffer!!.height != this.height) {
                buffer = Bitmap.createBitmap(
                    max(1.0, this.width.toDouble()).toInt(),
                    max(1.0, this.height.toDouble()).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                bufferCanvas = Canvas(buffer!!)
            }
            rebuildKeys()
            needsRedraw = false
        }
        // The bitmap already exists here, so onDraw can still copy an empty one when no layout is
        // set.
        if (this.mSoftKeyboard == null) {
            return
        }
        val canvas = bufferCanvas!!
        canvas.save()

        // Drawing is limited to mDirtyRect; the save and restore around this block keep the clip
        // from carrying into later draws.
        bufferCanvas?.clipRect(mDirtyRect)

        val clipRegion = Rect(0, 0, 0, 0)
        // When the invalidated key covers the whole clip, only that key is redrawn
        var canvasClipped = false
        if (invalidatedKey != null && bufferCanvas?.getClipBounds(
                clipRegion
            )!! && invalidatedKey.left <= clipRegion.left && invalidatedKey.top <= clipRegion.top && invalidatedKey.right >= clipRegion.right && invalidatedKey.bottom >= clipRegion.bottom
        ) {
            canvasClipped = true
        }
        // CLEAR mode makes only the clipped area transparent before keys are repainted over it.
        bufferCanvas?.drawColor(0, PorterDuff.Mode.CLEAR)

        val settings = DisplayConfig.instance
        keyTextSize = settings.keyTextSize
        labelTextSize = settings.labelTextSize

        // These two values inset every key's background on each side; see drawKey.
        val keyHMargin = this.mSoftKeyboard!!.scaledWidth()
        val keyVMargin = this.mSoftKeyboard!!.scaledHeight()
        for (row in this.mSoftKeyboard!!.rows) {
            for (key in row) {
                // When the clip is wider than the invalidated key, every key is drawn, and the
                // clip still limits which pixels change.
                if ((!canvasClipped || invalidatedKey == key) && bufferCanvas != null) {
                    drawKey(bufferCanvas!!, key, keyHMargin, keyVMargin)
                }
            }
        }

        canvas.restore()
        // Resetting the pending flag and the dirty rect means the next onDraw just copies the
        // bitmap unless something marks it dirty again.
        mDrawPending = false
        mDirtyRect.setEmpty()
    }

    override fun setSoftKeyboard(softSkb: GridLayout) {
        super.setSoftKeyboard(softSkb)

        useFlatStyle = PreferenceHub.instance.keySettings.flatStyle.value
        cornerRadius = PreferenceHub.instance.keySettings.cornerRadius.value

        // The skin must already be loaded; a null currentSkin throws here.
        mActiveTheme = SkinManager.currentSkin!!

        paint.color = mActiveTheme.keyTextColor

        // Only this setter flags a rebuild; setTheme relies on refreshKeyboard alone.
        needsRedraw = true
        refreshKeyboard()
    }

    open fun setTheme(theme: Theme) {
        useFlatStyle = PreferenceHub.instance.keySettings.flatStyle.value
        cornerRadius = PreferenceHub.instance.keySettings.cornerRadius.value

        mActiveTheme = theme

        paint.color = mActiveTheme.keyTextColor

        refreshKeyboard()
    }

    /**
     * Paints one key in three layers: a background shape, an optional secondary text near the top,
     * then either the icon or the main label centred below it.
     */
    fun drawKey(canvas: Canvas, softKey: KeyInput, keyHMargin: Int, keyVMargin: Int) {
        val round = GradientDrawable()
        val keyCode = softKey.getKeyCode()

        // Keys with hasBackground use the press-highlight palette; otherwise flat style uses the
        // background palette, and the default style paints only an oval for key code 66. Codes -14
        // and 75 switch palette with keyboard mode: -14 takes the function colour in number mode,
        // and 75 takes it in Chinese mode that is not T9.
        if (softKey.hasBackground()) {
            when (keyCode) {
                -1, -5, -12, -3, 28 -> round.setColor(mActiveTheme.functionKeyPressHighlightColor)
                77 -> round.setColor(mActiveTheme.functionKeyPressHighlightColor)
                67 -> round.setColor(mActiveTheme.functionKeyPressHighlightColor)
                -14 -> if (KeyboardModeManager.isNumberMode()) {
                    round.setColor(mActiveTheme.functionKeyPressHighlightColor)
                } else {
                    round.setColor(mActiveTheme.keyPressHighlightColor)
                }

                75 -> if (KeyboardModeManager.isChineseMode() && !KeyboardModeManager.isT9Chinese()) {
                    round.setColor(mActiveTheme.functionKeyPressHighlightColor)
                } else {
                    round.setColor(mActiveTheme.keyPressHighlightColor)
                }

                else -> round.setColor(mActiveTheme.keyPressHighlightColor)
            }
            round.shape = GradientDrawable.RECTANGLE
            round.cornerRadius = cornerRadius.toFloat()
            // The background is inset by the margins on every side, e.g. a key spanning 0 to 100
            // horizontally with keyHMargin 4 gets a shape from 4 to 96.
            round.setBounds(
                (softKey.left + keyHMargin),
                (softKey.top + keyVMargin),
                (softKey.right - keyHMargin),
                (softKey.bottom - keyVMargin)
            )
            round.draw(canvas)
        } else if (useFlatStyle) {
            when (keyCode) {
                -1, -5, -12, -3, 28 -> round.setColor(mActiveTheme.functionKeyBackgroundColor)
                66 -> round.setColor(mActiveTheme.accentKeyBackgroundColor)
                77 -> round.setColor(mActiveTheme.functionKeyBackgroundColor)
                67 -> round.setColor(mActiveTheme.functionKeyBackgroundColor)
                -14 -> if (KeyboardModeManager.isNumberMode()) {
                    round.setColor(mActiveTheme.functionKeyBackgroundColor)
                } else {
                    round.setColor(mActiveTheme.keyBackgroundColor)
                }

                75 -> if (KeyboardModeManager.isChineseMode() && !KeyboardModeManager.isT9Chinese()) {
                    round.setColor(mActiveTheme.functionKeyBackgroundColor)
                } else {
                    round.setColor(mActiveTheme.keyBackgroundColor)
                }

                else -> round.setColor(mActiveTheme.keyBackgroundColor)
            }
            round.shape = GradientDrawable.RECTANGLE
            round.cornerRadius = cornerRadius.toFloat()
            round.setBounds(
                (softKey.left + keyHMargin),
                (softKey.top + keyVMargin),
                (softKey.right - keyHMargin),
                (softKey.bottom - keyVMargin)
            )
            round.draw(canvas)
        } else {
            if (softKey.getKeyCode() == 66) {
                round.setColor(mActiveTheme.accentKeyBackgroundColor)
                round.shape = GradientDrawable.OVAL
                // The size is two thirds of the smaller inner side. Example: a 120 by 90 key with
                // margins 6 and 8 has an inner area of 108 by 74, size 74*2/3 = 49, leftMargin
                // (108-49)/2 = 29 and topMargin (74-49)/2 = 12. The bounds inset those margins
                // from the key's outer edges, giving an oval of 62 by 66.
                val pressHighlightDrawMaxSize =
                    (min((softKey.width - keyHMargin * 2), (softKey.height - keyVMargin * 2))
                            * 2 / 3)
                val leftMargin = ((softKey.width - keyHMargin * 2) - pressHighlightDrawMaxSize) / 2
                val topMargin = ((softKey.height - keyVMargin * 2) - pressHighlightDrawMaxSize) / 2
                round.setBounds(
                    (softKey.left + leftMargin),
                    (softKey.top + topMargin),
                    (softKey.right - leftMargin),
                    (softKey.bottom - topMargin)
                )
                round.draw(canvas)
            }
        }

        var keyLabel: String
        // Lowercasing needs a service; without mService the text is drawn as stored.
        if (mService != null) {
            when {
                KeyboardModeManager.isEnglishMode() &&
                        KeyboardModeManager.isEnglishLower() -> {
                    keyLabel = softKey.getText().lowercase(Locale.ROOT)
                }
                else -> {
                    keyLabel = softKey.getText()
                }
            }
        } else {
            keyLabel = softKey.getText()
        }
        var keyText = softKey.getLabel()
        var keyIcon: Drawable? = softKey.getIcon()
        // The secondary text baseline sits about a third of the key's height below its top.
        val textY = softKey.height / 3.1f

        var textColor = mActiveTheme.keyTextColor

        // Key code 66 uses the accent text colour to match its accent background; the same colour
        // tints icons below.
        if (softKey.getKeyCode() == 66) {
            textColor = mActiveTheme.accentKeyTextColor
        }

        if (!TextUtils.isEmpty(keyText)) {
            paint.color = textColor
            paint.textSize = labelTextSize.toFloat()
            var textWidth: Float = paint.measureText(keyText)
            val textX = (softKey.left + (softKey.width - textWidth) / 2f)
            canvas.drawText(keyText, textX, (softKey.top + textY), paint)
        }

        if (keyIcon != null) {
            var intrinsicWidth = keyIcon.intrinsicWidth
            var intrinsicHeight = keyIcon.intrinsicHeight
            // The icon is halved until it fits. For example, 96 by 96 in an 80 by 60 key becomes
            // 48 by 48, placed 16 from the left and right and 6 from the top and bottom, with any
            // odd pixel going to the right or bottom gap.
            while (softKey.width < intrinsicWidth || softKey.height < intrinsicHeight) {
                intrinsicWidth /= 2
                intrinsicHeight /= 2
            }
            val left = (softKey.width - intrinsicWidth) / 2
            val right = softKey.width - intrinsicWidth - left
            val top = (softKey.height - intrinsicHeight) / 2
            val bottom = softKey.height - intrinsicHeight - top
            keyIcon.setTint(textColor)
            keyIcon.setBounds(
                (softKey.left + left),
                (softKey.top + top),
                (softKey.right - right),
                (softKey.bottom - bottom)
            )
            keyIcon.draw(canvas)
        } else {
            if (!TextUtils.isEmpty(keyLabel)) {
                paint.color = textColor
                // Single-character labels are drawn 1.4 times larger, e.g. keyTextSize 30 gives
                // 42.
                paint.textSize =
                    (if (keyLabel.length == 1) (this.keyTextSize * 1.4f) else this.keyTextSize.toFloat())
                var textWidth: Float = paint.measureText(keyLabel)
                val centerX = (softKey.left + (softKey.width - textWidth) / 2f)
                // The baseline is the key's vertical centre plus the full line height from
                // fontMetrics, pushed 9 pixels further down when a secondary text occupies the
                // top.
                val singleLineHeight = (fontMetrics.bottom - fontMetrics.top)
                if (!TextUtils.isEmpty(keyText)) {
                    canvas.drawText(
                        keyLabel,
                        centerX,
                        ((softKey.top + softKey.bottom) / 2f) + singleLineHeight + 9f,
                        paint
                    )
                } else {
                    canvas.drawText(
                        keyLabel,
                        centerX,
                        ((softKey.top + softKey.bottom) / 2f) + singleLineHeight,
                        paint
                    )
                }
            }
        }
    }

    /**
     * Schedules a new measure from the layout size and calls rebuildKeys right away.
     */
    fun refreshKeyboard() {
        requestLayout()
        rebuildKeys()
    }

    /**
     * In English mode the items with ids 66 and -1 are updated as LevelItems from
     * KeyboardModeManager.state, followed by a full refresh. A missing item returns early, so if
     * only id -1 is absent, the level of id 66 is set with no refresh. In other modes only id 66
     * is updated, and onLevelChanged runs only when updateLevel reports a change.
     */
    fun refreshSpecialKeys() {
        if (KeyboardModeManager.isEnglishMode()) {
            val enterKey = mSoftKeyboard?.findItemById(66) as LevelItem? ?: return
            val state = KeyboardModeManager.state
            enterKey.updateLevel(state.enterAction)

            val caseKey = mSoftKeyboard?.findItemById(-1) as LevelItem? ?: return
            caseKey.updateLevel(state.caseMask)
            refreshKeyboard()
        } else {
            val enterKey = mSoftKeyboard?.findItemById(66) as LevelItem? ?: return
            if (enterKey.updateLevel(KeyboardModeManager.state.enterAction)) {
                onLevelChanged(enterKey)
            }
        }
    }
}
