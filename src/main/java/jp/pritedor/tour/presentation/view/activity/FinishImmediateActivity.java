/*
 * A screen that never shows itself: it turns its intent extras into a FinishImmediateEvent,
 * publishes the event through the application and finishes at once.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.data.api.FinishImmediateArgs;
import jp.pritedor.tour.event.FinishImmediateEvent;

public class FinishImmediateActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_finish_immediate);
    // A missing type extra defaults to 0, and missing string extras come back as null and are
    // passed on unchanged.
    int type = getIntent().getIntExtra("type", 0);
    String message = getIntent().getStringExtra("message");
    String salesScheduleId = getIntent().getStringExtra("sales_schedule_id");
    String goodsId = getIntent().getStringExtra("goods_id");
    // The message extra is passed into two argument slots.
    FinishImmediateArgs args = new FinishImmediateArgs(type, message, message, salesScheduleId, goodsId);
    GoodsApplication.getInstance().publishMessage(new FinishImmediateEvent(args, (byte) 0));
    finish();
  }
}
