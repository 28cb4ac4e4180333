/*
 * Describes a platform by a description string and a code string.
 */
package cc.torveria.android.brick.core.constant

interface BrickPlatform {
    /**
     * 平台描述  决定统计数据
     */
    val platformDes: String
    val platformCode: String
}
