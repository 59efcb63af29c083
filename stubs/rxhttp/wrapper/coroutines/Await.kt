// Stands in for RxHttp's Await (rxhttp.wrapper.coroutines): a request run by a suspending await().
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
