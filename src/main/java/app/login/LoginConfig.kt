/*
 * Singleton holding login screen settings and the current user's name and id for the whole
 * process. Most properties have private setters and change only through configure or setUserInfo.
 * Until configure runs, all three layouts point to the same resource and the text and URL fields
 * are empty.
 */
package app.login

import com.daldero.module.user.R

object LoginConfig {
    var wxLayoutResId: Int = R.layout.activity_login_wx
        private set
    /**
     * Defaults to the same layout as wxLayoutResId until configure replaces it.
     */
    var mobileLayoutResId: Int = R.layout.activity_login_wx
        private set
    var infoLayoutResId: Int = R.layout.activity_login_wx
        private set
    var agreementText: String = ""
        private set
    var agreementColor: String = ""
        private set
    var userAgreementUrl: String = ""
        private set
    var privacyPolicyUrl: String = ""
        private set
    var statusBarDarkFont: Boolean = true
        private set
    var userName: String = ""
        private set
    var userId: String = ""
        private set
    /**
     * This property has a public setter, so any caller can change it without calling configure.
     */
    var mobileLoginEnabled: Boolean = true

    /**
     * Changes only the user fields, and configure never resets them.
     */
    fun setUserInfo(userName: String, userID: String) {
        this.userName = userName
        this.userId = userID
    }

    /**
     * Overwrites every setting except the user fields. If isEnableMobileLogin is omitted, mobile
     * login is set back to true, even after it was set to false.
     */
    fun configure(
        layoutWxResID: Int,
        layoutMobileResID: Int,
        layoutInfoResID: Int,
        agreementStr: String,
        agreementColor: String,
        userAgreementUrl: String,
        privacyPolicyUrl: String,
        statusBarDarkFont: Boolean,
        isEnableMobileLogin: Boolean = true,
    ) {
        wxLayoutResId = layoutWxResID
        mobileLayoutResId = layoutMobileResID
        infoLayoutResId = layoutInfoResID
        this.agreementText = agreementStr
        this.agreementColor = agreementColor
        this.userAgreementUrl = userAgreementUrl
        this.privacyPolicyUrl = privacyPolicyUrl
        this.statusBarDarkFont = statusBarDarkFont
        mobileLoginEnabled = isEnableMobileLogin
    }
}
