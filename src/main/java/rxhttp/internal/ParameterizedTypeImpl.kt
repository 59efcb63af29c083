/*
 * Builds ParameterizedType objects at runtime, so a generic type such as List<User> can be passed
 * where reflection expects a Type. create nests its arguments, while createType places them side
 * by side.
 */
package rxhttp.internal

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** A primitive class as its boxed class, e.g. int as Integer; any other type as it is. */
private fun Type.normalized(): Type = if (this is Class<*>) this.kotlin.javaObjectType else this

class ParameterizedTypeImpl private constructor(
    private val ownerType: Type?,
    private val rawType: Type,
    private val actualTypeArguments: Array<Type>
) : ParameterizedType {

    private constructor(rawType: Type, actualType: Type) : this(null, rawType, arrayOf(actualType))

    override fun getActualTypeArguments(): Array<Type> {
        return actualTypeArguments
    }

    override fun getOwnerType(): Type? {
        return ownerType
    }

    override fun getRawType(): Type {
        return rawType
    }

    companion object Factory {

        /**
         * Folds the types from the right, so create(Response, List, User) gives
         * Response<List<User>>, with the innermost class boxed. An empty types array throws at
         * types[size - 1].
         */
        @JvmStatic
        fun create(rawType: Type, vararg types: Type): ParameterizedTypeImpl {
            val size = types.size
            var lastType: Type = types[size - 1].normalized()
            for (i in size - 2 downTo 0) {
                lastType = ParameterizedTypeImpl(types[i], lastType)
            }
            return ParameterizedTypeImpl(rawType, lastType)
        }

        /**
         * Boxes each argument and sets no owner, so createType(Map, String, Int) gives Map<String,
         * Integer>.
         */
        @JvmStatic
        fun createType(rawType: Type, vararg actualTypeArguments: Type): Type {
            return ParameterizedTypeImpl(
                null,
                rawType,
                actualTypeArguments.map { it.normalized() }.toTypedArray()
            )
        }

    }
}
