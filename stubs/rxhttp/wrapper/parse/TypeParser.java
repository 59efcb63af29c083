// Stands in for RxHttp's TypeParser (rxhttp.wrapper.parse): a Parser that knows the Types it reads.
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeParser<T> implements Parser<T> {
    protected Type[] types;

    /** Takes the types from the subclass's type arguments, e.g. String for a TypeParser<String>. */
    protected TypeParser() {
        Type superclass = getClass().getGenericSuperclass();
        types = superclass instanceof ParameterizedType
            ? ((ParameterizedType) superclass).getActualTypeArguments() : new Type[]{Object.class};
    }

    public TypeParser(Type... types) {
        this.types = types;
    }
}
