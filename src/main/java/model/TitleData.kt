package model

/**
 * b() returns the title, while a() and c() return 0 for every instance.
 */
class TitleData(val title: String) : m3.a {
    override fun b(): String {
        return title
    }

    override fun a(): Int {
        return 0
    }

    override fun c(): Int {
        return 0
    }
}
