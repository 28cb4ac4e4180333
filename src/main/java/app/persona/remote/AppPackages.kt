/*
 * Match on packageName, since the constant names are not package ids.
 */
package app.persona.remote

/** Apps the keyboard treats specially: the two games with a game keyboard, and QinKey itself. */
enum class AppPackages(val packageName: String) {
    wzry("com.tencent.tmgp.sgame"),
    hpjy("com.tencent.tmgp.pubgmhd"),
    qinkey("cc.dralavo.qinkey"),
}
