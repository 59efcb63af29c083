package cn.ixmezo.office.ui.fragment.file;

import android.content.Context;
import android.os.Bundle;

import cn.ixmezo.office.R;
import cn.ixmezo.office.base.BaseAppFragment;
import cn.ixmezo.office.databinding.FragmentOtherImportBinding;
import cn.ixmezo.office.ui.model.CommonViewModel;

import image.ImageLoadOptions;

import loader.ImageLoader;

import org.jetbrains.annotations.Nullable;

public final class ImportOtherFragment extends BaseAppFragment<CommonViewModel, FragmentOtherImportBinding> {

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // getContext() returns null once the fragment is detached, so the image load is skipped
        // rather than given no context.
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Loads the static import background from a mipmap resource, with no cross-fade and no
        // circular crop.
        ImageLoader.Companion.load(context, ImageLoadOptions.Companion.builder()
                .resId(R.mipmap.bg_app_to_import)
                .crossFade(false)
                .circleCrop(false).into(getBinding().ivImg)
                .build());
    }
}
