/*
 * Form request wrapper that adds file parts to the underlying FormParam, from a File, a path
 * string or a list of either. Each method returns this wrapper, so chains keep the form methods.
 */
package rxhttp.wrapper.param;

import java.io.File;
import java.util.List;

/**
 * An RxHttp sending a form; written by hand as the annotation processor made it.
 */
public class RxHttpFormParam extends RxHttpAbstractBodyParam<FormParam, RxHttpFormParam> {

    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam addFile(String key, File file) {
        param.addFile(key, file);
        return this;
    }

    public RxHttpFormParam addFile(String key, String path) {
        param.addFile(key, path);
        return this;
    }

    /** Each item is a File or a path. */
    public RxHttpFormParam addFiles(String key, List<?> files) {
        param.addFiles(key, files);
        return this;
    }
}
