package model

/**
 * getTabTitle() returns the title, while both tab icons are 0 for every instance.
 */
class TitleData(val title: String) : com.flyco.tablayout.listener.CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return 0
    }

    override fun getTabUnselectedIcon(): Int {
        return 0
    }
}
