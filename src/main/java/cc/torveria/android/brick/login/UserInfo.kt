/*
 * Holds one user's identity and profile for a given auth platform, and derives new records from
 * it. Every method returns a new instance and leaves the receiver unchanged. guestLogin and unbind
 * differ only in the platform they switch to. Both clear the two third-party ids and keep every
 * other field, so a record can move off its third-party link without losing its profile data.
 */
package cc.torveria.android.brick.login

data class UserInfo(
  val from: BrickAuthPlatform,
  val id: String = "",
  val unionId: String = "",
  val nickname: String = "",
  val avatar: String = "",
  val email: String = "",
  val sex: String = "0",
  val thirdId: String = "",
  val thirdUnionId: String = "",
  val extraData: String = "",
) {
  /**
   * Builds a record that knows only its platform and third-party id. Note that sex becomes an
   * empty string here, not the primary constructor's default "0".
   */
  constructor(from: BrickAuthPlatform, thirdId: String) : this(
    from = from,
    id = "",
    unionId = "",
    nickname = "",
    avatar = "",
    email = "",
    sex = "",
    thirdId = thirdId,
    thirdUnionId = "",
    extraData = ""
  )

  /**
   * Passes every property through to the generated copy, so the result equals the receiver field
   * for field.
   */
  fun copy(): UserInfo {
    return this.copy(
      from = this.from,
      id = this.id,
      unionId = this.unionId,
      nickname = this.nickname,
      avatar = this.avatar,
      email = this.email,
      sex = this.sex,
      thirdId = this.thirdId,
      thirdUnionId = this.thirdUnionId,
      extraData = this.extraData
    )
  }

  /**
   * Keeps id, unionId and profile fields, so the guest record still carries the account data
   * already known.
   */
  fun guestLogin(): UserInfo {
    return this.copy(
      from = BrickAuthPlatform.BrickGuest,
      id = this.id,
      unionId = this.unionId,
      nickname = this.nickname,
      avatar = this.avatar,
      email = this.email,
      sex = this.sex,
      thirdId = "",
      thirdUnionId = "",
      extraData = this.extraData
    )
  }

  /**
   * Same as guestLogin except the platform becomes Brick instead of BrickGuest.
   */
  fun unbind(): UserInfo {
    return this.copy(
      from = BrickAuthPlatform.Brick,
      id = this.id,
      unionId = this.unionId,
      nickname = this.nickname,
      avatar = this.avatar,
      email = this.email,
      sex = this.sex,
      thirdId = "",
      thirdUnionId = "",
      extraData = this.extraData
    )
  }
}
