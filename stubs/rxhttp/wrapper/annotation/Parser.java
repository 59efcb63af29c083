// Stands in for RxHttp's @Parser (rxhttp.wrapper.annotation): names the asXxx/toXxx hooks that
// the RxHttp class offers for the annotated parser.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();
}
