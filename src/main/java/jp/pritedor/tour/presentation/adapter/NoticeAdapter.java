/*
 * Shows a list of ToggleItem notices and exposes a results subject on which venue selections are
 * published. The notices list is public and is read directly by SelectAllConsumer, which turns it
 * into a VenueSelectionResult, while SingleToggleConsumer publishes one notice's change. hasKey
 * and toResult are the helpers that the select-all path uses.
 */
package jp.pritedor.tour.presentation.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.LinkedList;
import java.util.Objects;

import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.NoticeListItemBinding;
import jp.pritedor.tour.domain.model.TargetVenueRequest;
import jp.pritedor.tour.domain.model.VenueSelectionResult;
import jp.pritedor.tour.presentation.detail.ToggleItem;

public final class NoticeAdapter extends RecyclerView.Adapter {

  /**
   * Both consumers call onNext here, and subscribers receive VenueSelectionResult values.
   */
  public Subject<VenueSelectionResult> results;
  public LinkedList<ToggleItem> notices = new LinkedList<>();

  public static final class NoticeViewHolder extends RecyclerView.ViewHolder {
    ToggleItem notice;
    NoticeListItemBinding binding;
    NoticeViewHolder(View itemView) {
      super(itemView);
      // Opts out of recycling, so each bound row keeps its own view and toggle state.
      setIsRecyclable(false);
      notice = null;
      binding = (NoticeListItemBinding) DataBindingUtil.bind(itemView);
    }
  }

  /**
   * Used as a filter by SelectAllConsumer, so notices with a null detail are left out of
   * select-all results.
   */
  static final boolean hasKey(ToggleItem one) throws Exception {
    return one.detail != null;
  }

  /**
   * Pairs a notice's detail with the checked state. The throws clause fits the RxJava function
   * types it is used through.
   */
  static final TargetVenueRequest.TargetVenue toResult(Boolean checked, ToggleItem one) throws Exception {
    return new TargetVenueRequest.TargetVenue(one.detail, checked);
  }

  public NoticeAdapter() {
    super();
    // toSerialized lets onNext be called from more than one thread, and as a BehaviorSubject it
    // replays the latest result to new subscribers.
    results = BehaviorSubject.<VenueSelectionResult>create().toSerialized();
  }

  /**
   * Uses Objects.equals, so a null detail matches notices whose detail is null. It runs
   * synchronously over the list.
   */
  final public void setCheckedByKey(String detail, Boolean checked) {
    // 文字リストを参照して、通知チェックを切り替えるメソッド。
    // 該当する通知が複数あると複数変更されます。
    Observable.fromIterable(notices).filter(n -> Objects.equals(n.detail, detail)).forEach(n -> n.setSelected(checked));
  }

  @Override
  public final int getItemCount() {
    return notices.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
    viewHolder.notice = notices.get(position);
    viewHolder.binding.setNotice(viewHolder.notice);
    viewHolder.binding.toggle.jumpDrawablesToCurrentState(); // skip the toggle's state animation on bind
    // Applies the binding now instead of on the next frame, so the row shows the new notice before
    // it is drawn.
    viewHolder.binding.executePendingBindings();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_notice_list, parent, false);
    return new NoticeViewHolder(view);
  }

}
