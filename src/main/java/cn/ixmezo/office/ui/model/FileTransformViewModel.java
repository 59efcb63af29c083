/*
 * Maps a conversion type number to the fixed text and icon resources that describe it: a title,
 * source and target format icons, a hint for picking the input, a target format label and a type
 * icon. getTransformConfig builds a new FileTransformAssetsData on each call, and the view model
 * keeps no state.
 */
package cn.ixmezo.office.ui.model;

import cn.ixmezo.office.R;
import cn.ixmezo.office.base.BaseAppViewModel;

import model.FileTransformAssetsData;

import org.jetbrains.annotations.NotNull;

public final class FileTransformViewModel extends BaseAppViewModel {

    /**
     * Types 2 to 6 each have their own branch. Type 1 and any other value, such as 0 or 7, get the
     * file-to-PDF set, so the result is never null.
     */
    @NotNull
    public final FileTransformAssetsData getTransformConfig(int type) {
        String title;
        int from;
        int to;
        String tip;
        int iconRes;
        switch (type) {
            case 2: {
                title = "PDF转Word";
                from = R.mipmap.icon_pdf;
                to = R.mipmap.icon_word;
                tip = "从文件库选择文件";
                iconRes = R.mipmap.icon_transform_type_2;

                // The fifth argument is the target format label, written inline rather than
                // through a local.
                return new FileTransformAssetsData(title, from, to, tip, "Word格式", iconRes);
            }
            case 3: {
                title = "文件转图片";
                from = R.mipmap.icon_file;
                to = R.mipmap.icon_image;
                tip = "从文件库选择文件";
                iconRes = R.mipmap.icon_transform_type_3;
                return new FileTransformAssetsData(title, from, to, tip, "图片", iconRes);
            }
            case 4: {
                title = "图片转PDF";
                from = R.mipmap.icon_un_image;
                to = R.mipmap.icon_pdf;
                // Image sources get an image-picking hint instead of the file library hint used by
                // file sources.
                tip = "选择图片";
                iconRes = R.mipmap.icon_transform_type_4;
                return new FileTransformAssetsData(title, from, to, tip, "PDF格式", iconRes);
            }
            case 5: {
                title = "图片转Excel";
                from = R.mipmap.icon_un_image;
                to = R.mipmap.icon_excel;
                tip = "选择图片";
                // Type 5 takes icon_transform_type_6 and type 6 takes icon_transform_type_5, so
                // the icon number does not follow the type number here.
                iconRes = R.mipmap.icon_transform_type_6;
                return new FileTransformAssetsData(title, from, to, tip, "Excel格式", iconRes);
            }
            case 6: {
                title = "图片转Word";
                from = R.mipmap.icon_un_image;
                to = R.mipmap.icon_word;
                tip = "选择图片";
                iconRes = R.mipmap.icon_transform_type_5;
                return new FileTransformAssetsData(title, from, to, tip, "Word格式", iconRes);
            }
            // default has no body and sits just above case 1, so unknown types fall through into
            // the file-to-PDF branch.
            default:
            case 1: {
                title = "文件转PDF";
                from = R.mipmap.icon_file;
                to = R.mipmap.icon_pdf;
                tip = "从文件库选择文件";
                iconRes = R.mipmap.icon_transform_type_1;
                return new FileTransformAssetsData(title, from, to, tip, "PDF格式", iconRes);
            }
        }
    }
}
