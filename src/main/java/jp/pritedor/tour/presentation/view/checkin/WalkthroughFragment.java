package jp.pritedor.tour.presentation.view.checkin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.WalkthroughBinding;

public final class WalkthroughFragment extends android.support.v4.app.Fragment {
    private int imageId;
    private String mainTitle;
    private String subTitle;
    private WalkthroughBinding binding;

    public static WalkthroughFragment newInstance(GoodsRow row) {
        WalkthroughFragment fragment = new WalkthroughFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("image_id", row.imageId);
        bundle.putString("main_title_id", row.mainTitle);
        bundle.putString("sub_title_id", row.subTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the fields keep their defaults and subTitle stays null, so
        // onCreateView's split would fail; the page is built through newInstance for that reason.
        if (getArguments() != null) {
            imageId = getArguments().getInt("image_id");
            mainTitle = getArguments().getString("main_title_id");
            subTitle = getArguments().getString("sub_title_id");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        binding = (WalkthroughBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_walkthrough, group, false);
        binding.image.setImageResource(imageId);
        binding.titleText.setText(mainTitle);
        // Text after a line starting with \u203b is shown separately as a note
        String[] parts = subTitle.split("\n\u203b");
        if (parts[0].startsWith("\u203b")) {
            binding.noteText.setVisibility(8);
            binding.subtitleText.setText(parts[0]);
        } else if (parts.length >= 2) {
            binding.noteText.setText(parts[0]);
            binding.subtitleText.setText(String.format("\u203b%s", parts[1]));
        } else {
            // No separator: the whole subtitle goes to noteText and subtitleText is left as
            // inflated.
            binding.noteText.setText(parts[0]);
        }
        return binding.getRoot();
    }
}
