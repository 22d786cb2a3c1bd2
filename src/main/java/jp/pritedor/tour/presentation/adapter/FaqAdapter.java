/*
 * Shows FAQ content as one flat RecyclerView list. The constructor turns each category into a
 * header entry followed by one entry per question and answer, in source order. Each entry's kind
 * serves as the view type: kind 1 is bound as a question row and any other kind as a category row,
 * each with its own layout and view holder. Binding sets the entry as the row's view model and
 * adjusts margins, so the first category and the last entry get their own spacing.
 */
package jp.pritedor.tour.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.data.entity.CacheData;
import jp.pritedor.tour.databinding.FaqCategoryBinding;
import jp.pritedor.tour.databinding.FaqItemBinding;
import jp.pritedor.tour.presentation.detail.HeaderItem;

public final class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HeaderItem> items = new ArrayList<>();

    /**
     * cacheData.categories and each category's questions must be non-null; e.g. two categories
     * with three and two questions yield seven entries.
     */
    public FaqAdapter(CacheData cacheData) {
        for (CacheData.FaqCategory category : cacheData.categories) {
            items.add(new HeaderItem(category.title));
            for (CacheData.FaqQuestion question : category.questions) {
                items.add(new HeaderItem(question.question, question.answer));
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).kind;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            FaqItemViewHolder itemViewHolder = (FaqItemViewHolder) holder;
            if (itemViewHolder != null) {
                HeaderItem item = items.get(position);
                itemViewHolder.binding.setViewModel(item);

                // Both branches set a margin because holders are recycled and would otherwise keep
                // the margin of the row they last showed.
                if (position == items.size() - 1) {
                    itemViewHolder.setBottomMargin(GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.faq_last_item_bottom_margin));
                } else {
                    itemViewHolder.setBottomMargin(GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.faq_not_last_item_bottom_margin));
                }
            }
        } else {
            FaqCategoryViewHolder categoryViewHolder = (FaqCategoryViewHolder) holder;
            if (categoryViewHolder != null) {
                HeaderItem item = items.get(position);
                categoryViewHolder.binding.setViewModel(item);

                // Only position 0 gets the first-category top margin; every later header gets the
                // regular one, for the same recycling reason.
                if (position == 0) {
                    categoryViewHolder.setTopMargin(GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.faq_first_category_top_margin));
                } else {
                    categoryViewHolder.setTopMargin(GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.faq_not_first_category_top_margin));
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so 1 selects the question layout and anything else
        // the category layout.
        if (viewType == 1) {
            View binding = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_faq, parent, false);
            return new FaqItemViewHolder(binding);
        } else {
            View binding = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_faq_category, parent, false);
            return new FaqCategoryViewHolder(binding);
        }
    }

    static final class FaqItemViewHolder extends RecyclerView.ViewHolder {
        FaqItemBinding binding;

        FaqItemViewHolder(View view) {
            super(view);
            binding = (FaqItemBinding) android.databinding.DataBindingUtil.bind(view);
        }

        /**
         * Changes the root layout's bottom margin in place; nothing changes while the root has no
         * layout params.
         */
        final void setBottomMargin(int size) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.rootLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = size;
            }
        }
    }

    public static final class FaqCategoryViewHolder extends RecyclerView.ViewHolder {
        FaqCategoryBinding binding;

        FaqCategoryViewHolder(View view) {
            super(view);
            binding = (FaqCategoryBinding) android.databinding.DataBindingUtil.bind(view);
        }

        /**
         * Same as setBottomMargin, but for the top margin of a category row.
         */
        final void setTopMargin(int size) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.rootLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = size;
            }
        }
    }
}
