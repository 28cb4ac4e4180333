package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

/** 交给 runOnMain 的空操作。 */
class EmptyUnitLambda : () -> Unit {
    /**
     * Empty body; the failure path passes it where runOnMain needs a block.
     */
    override fun invoke() {
        // 空操作
    }
}
