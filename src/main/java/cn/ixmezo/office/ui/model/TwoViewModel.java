/*
 * Routes a tool tap, identified by an int type, to the screen that handles it, and for most tools
 * first reports a named event through reportMobEvent. Camera tools open CameraActivity with the
 * same number. New-document tools open WebPreviewActivity with a file extension. Conversion tools
 * open FileTransformActivity with a conversion type, which FileTransformViewModel turns into
 * titles and icons. The view model keeps no state.
 */
package cn.ixmezo.office.ui.model;

import cn.ixmezo.office.base.BaseAppViewModel;
import cn.ixmezo.office.common.ext.AppExtKt;
import cn.ixmezo.office.ui.activity.CameraActivity;
import cn.ixmezo.office.ui.activity.FileTransformActivity;
import cn.ixmezo.office.ui.activity.ImportFileListActivity;
import cn.ixmezo.office.ui.activity.OtherImportActivity;
import cn.ixmezo.office.ui.activity.WebPreviewActivity;

/**
 * des: 工具
 */
public final class TwoViewModel extends BaseAppViewModel {

    /**
     * Tool numbers differ from conversion numbers: tool 12 opens conversion 4 (image to PDF), 13
     * opens 6 (image to Word), 14 opens 5 (image to Excel) and 15 opens 3 (file to image). Types
     * with no case, such as 10, do nothing.
     */
    public final void onToolClick(int type) {
        switch (type) {
            // Camera tools pass their tool number through unchanged.
            case 7: {
                AppExtKt.reportMobEvent("Tool_excel");
                CameraActivity.Companion.launcher(7);
                break;
            }
            case 6:
                AppExtKt.reportMobEvent("Tool_ocr");
                CameraActivity.Companion.launcher(6);
                break;
            // Tools 16 and 17 open the camera without reporting an event.
            case 16: {
                CameraActivity.Companion.launcher(16);
                break;
            }
            case 17: {
                CameraActivity.Companion.launcher(17);
                break;
            }
            case 1: {
                AppExtKt.reportMobEvent("Tool_new_file");
                // The extension chooses the kind of blank document, and the second argument is
                // left empty.
                WebPreviewActivity.Companion.start("docx", "");
                break;
            }
            case 2: {
                AppExtKt.reportMobEvent("Tool_new_sheet");
                WebPreviewActivity.Companion.start("xlsx", "");
                break;
            }
            case 3: {
                AppExtKt.reportMobEvent("Tool_new_ppt");
                WebPreviewActivity.Companion.start("pptx", "");
                break;
            }
            case 4: {
                AppExtKt.reportMobEvent("Tool_import");
                // Tool 4 opens the import file list with 0.
                ImportFileListActivity.Companion.launcher(0);
                break;
            }
            case 5: {
                AppExtKt.reportMobEvent("Tool_apps");
                OtherImportActivity.Companion.launcher();
                break;
            }
            case 8: {
                AppExtKt.reportMobEvent("Tool_file_to_pdf");
                FileTransformActivity.Companion.launcher(1);
                break;
            }
            case 9: {
                AppExtKt.reportMobEvent("Tool_pdf_to_word");
                FileTransformActivity.Companion.launcher(2);
                break;
            }
            case 11: {
                AppExtKt.reportMobEvent("Tool_bill");
                CameraActivity.Companion.launcher(11);
                break;
            }
            // Tools 12 to 15 launch without reporting an event.
            case 12: {
                FileTransformActivity.Companion.launcher(4);
                break;
            }
            case 13:
                FileTransformActivity.Companion.launcher(6);
                break;
            case 14: {
                FileTransformActivity.Companion.launcher(5);
                break;
            }
            case 15: {
                FileTransformActivity.Companion.launcher(3);
                break;
            }
        }
    }

    private final void reserved() {
    }
}
