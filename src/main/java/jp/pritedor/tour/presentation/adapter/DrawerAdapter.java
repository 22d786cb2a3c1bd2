/*
 * Binds navigation items into drawer rows, publishes row clicks on clicks, and runs a repeating,
 * staggered shake over the row icons. Each bind records the row's icon in imageViews, and once
 * every slot is filled, one ShakeAnimator with its own delay is created per icon. startShaking
 * schedules each animator on its own Timer, plus a repeat timer that restarts the cycle, and
 * stopShaking cancels them and clears the animations. Timer tasks run off the UI thread, so
 * starting and clearing animations are posted through runOnUiThread, and the start and stop
 * methods synchronize on the adapter.
 */
package jp.pritedor.tour.presentation.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.DrawerItemBinding;
import jp.pritedor.tour.presentation.detail.NavigationItem;

public final class DrawerAdapter extends RecyclerView.Adapter {

  /**
   * Each DrawerItemClickListener pushes its row's item here on tap.
   */
  public final Subject<NavigationItem> clicks = PublishSubject.create();

  private Activity activity;
  private List<NavigationItem> items;
  /**
   * One slot per item, sized once in the constructor and filled by position as rows are bound.
   */
  private ImageView[] imageViews;
  /**
   * The repeat timer of the current cycle, or null when shaking is stopped. Its identity tells a
   * stale repeat task to do nothing.
   */
  private Timer timer;
  /**
   * Keyed by icon view, and filled only once every position has been bound at least once.
   */
  private Map<ImageView, ShakeAnimator> shakers = new HashMap<>();

  /**
   * With 5 icons, icon i starts at 105 * i + 350 ms (350, 455, 560, 665, 770), and the cycle
   * repeats after 105 * 5 + 1400 = 1925 ms.
   */
  private static int staggerStep = 105;
  private static int baseDelay = 350;

  public DrawerAdapter(Activity activity, List<NavigationItem> items) {
    super();
    this.items = items;
    imageViews = new ImageView[items.size()];
    this.activity = activity;
  }

  static final class DrawerViewHolder extends RecyclerView.ViewHolder {
    DrawerItemBinding binding;

    DrawerViewHolder(View itemView) {
      super(itemView);
      binding = (DrawerItemBinding) DataBindingUtil.bind(itemView);
    }
  }

  /**
   * Per-icon shake state: the icon, its start delay and the Timer currently scheduling it, which
   * startShaking replaces each cycle.
   */
  static final class ShakeAnimator {
    Activity activity;
    ImageView imageView;
    int delay; // start delay of the shake in milliseconds
    Timer timer;

    public ShakeAnimator(Activity activity, ImageView imageView, int delay) {
      this.activity = activity;
      this.imageView = imageView;
      this.delay = delay;
    }

    /**
     * Cancels any pending start and clears the icon's animation. The clear is posted because this
     * can be called from a timer thread.
     */
    public final void stop() {
      if (timer != null) {
        timer.cancel();
      }
      activity.runOnUiThread(new ClearAnimationRunnable(this));
    }
  }

  /**
   * Called before every icon is bound, shakers is still empty and only the repeat timer runs, so a
   * later cycle picks up the animators once they exist.
   */
  public final synchronized void startShaking() {
    // Cancels the previous repeat timer and all animators first, so a second call does not leave
    // an earlier cycle running.
    stopShaking();
    for (ShakeAnimator shaker : shakers.values()) {
      shaker.stop();
      // A fresh Timer is needed because a cancelled Timer cannot schedule new tasks.
      shaker.timer = new Timer();
      shaker.timer.schedule(new TimerTask() {
        @Override
        public void run() {
          // Loaded on the timer thread each cycle from the application context. Only the start of
          // the animation is posted to the UI thread.
          AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(GoodsApplication.getInstance(), R.anim.shake);
          shaker.activity.runOnUiThread(new StartAnimationRunnable(shaker, animation));
        }
      }, shaker.delay);
    }
    // repeat once every icon has shaken
    final Timer repeatTimer = new Timer();
    timer = repeatTimer;
    // The repeat delay allows for the last icon's stagger plus a margin, for example 1925 ms with
    // 5 icons.
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        synchronized (DrawerAdapter.this) {
          // Only the latest cycle's timer restarts shaking. stopShaking nulls timer and a newer
          // startShaking replaces it, so a task from a cancelled cycle that still fires does
          // nothing.
          if (timer == repeatTimer) {
            startShaking();
          }
        }
      }
    }, staggerStep * imageViews.length + 1400);
  }

  public final synchronized void stopShaking() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    if (shakers == null) return;
    // Copies the animators into an array first, so stopping them does not iterate the map itself.
    Observable.fromArray(shakers.values().toArray(new ShakeAnimator[0])).forEach(ShakeAnimator::stop);
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final synchronized void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    DrawerViewHolder viewHolder = (DrawerViewHolder) holder;
    NavigationItem item = items.get(position);
    viewHolder.binding.setItem(item);
    // A rebound position overwrites its slot with the holder's current icon view.
    imageViews[position] = viewHolder.binding.icon;
    boolean allSet = true;
    for (ImageView imageView : imageViews) {
      if (imageView == null) {
        allSet = false;
        break;
      }
    }
    if (allSet) {
      // once every icon is bound, give each one an animator with a staggered delay
      Observable.range(0, imageViews.length).forEach(i -> {
        // Created only for icon views not yet in the map, so rebinding the same view keeps its
        // first animator and delay.
        if (shakers.get(imageViews[i]) == null) {
          shakers.put(imageViews[i], new ShakeAnimator(activity, imageViews[i], ((staggerStep * i) + baseDelay)));
        }
      });
    }
    // A new listener on every bind captures this position's item, so a recycled row reports the
    // item it now shows.
    viewHolder.itemView.setOnClickListener(new DrawerItemClickListener(this, item));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_drawer, parent, false);
    return new DrawerViewHolder(view);
  }

}
