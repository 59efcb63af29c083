/*
 * Loads a bundled mipmap image into the bound image view when the fragment's view is initialized,
 * through Glide.
 */
package cn.ixmezo.office.ui.fragment.file;

import android.content.Context;
import android.os.Bundle;

import cn.ixmezo.office.R;
import cn.ixmezo.office.base.BaseAppFragment;
import cn.ixmezo.office.databinding.FragmentOtherImportBinding;
import cn.ixmezo.office.ui.model.CommonViewModel;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.Nullable;

public final class ImportOtherFragment extends BaseAppFragment<CommonViewModel, FragmentOtherImportBinding> {

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // A fragment that is not attached has no context for Glide, so loading is skipped and the
        // view stays empty.
        if (context == null) {
            return;
        }
        // dontAnimate turns off Glide's fade-in, so the image appears at once.
        Glide.with(context).load(R.mipmap.bg_app_to_import)
                .dontAnimate()
                .into(getMBind().ivImg);
    }
}
