/*
 * Handles incoming push messages. It reads the payload, marks goods sold out for type 1 and checks
 * the sales session through the repositories. It then posts a system notification when the app is
 * in the background or has no created activity, and otherwise publishes a FinishImmediateEvent to
 * the running app. Repository calls block with blockingGet, so the steps run one after another,
 * and any exception is caught and only printed, so that message yields no notification or event.
 */
package jp.pritedor.tour.data.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Date;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.domain.model.TimestampStatus;
import jp.pritedor.tour.data.api.FinishImmediateArgs;
import jp.pritedor.tour.data.repository.AuthRepository;
import jp.pritedor.tour.data.repository.GoodsRepository2;
import jp.pritedor.tour.event.FinishImmediateEvent;
import jp.pritedor.tour.presentation.view.activity.InformationActivity;
import jp.pritedor.tour.presentation.view.activity.SplashActivity;
import jp.pritedor.tour.presentation.view.activity.TopActivity;

public class FcmListenerService extends FirebaseMessagingService {

	@Inject
	GoodsRepository2 goodsRepository;
	@Inject
	AuthRepository sessionRepository;

	/**
	 * Fields are filled from the application component at construction, so GoodsApplication must
	 * already exist when the service is created.
	 */
	public FcmListenerService() {
		GoodsApplication.getInstance().component.inject(this);
	}

	/**
	 * Blocks until the lookup finishes. A null session throws here, and the catch in onMessageReceived() absorbs
	 * it.
	 */
	private long getQRCodeIdBySalesSchedule(String tokenId) {
		TimestampStatus session = sessionRepository.getSessionByToken(tokenId).blockingGet();
		return session.timestamp;
	}

	private boolean isInQrCodeSession(String salesScheduleId, String goodsId) {
		return sessionRepository.isSessionValid(salesScheduleId, goodsId).blockingGet();
	}

	@Override
	public final void onMessageReceived(com.google.firebase.messaging.RemoteMessage remoteMessage) {
		try {
			// A missing or non-numeric type throws NumberFormatException, which drops the whole
			// message through the catch below.
			int type = Integer.parseInt((String) remoteMessage.getData().get("type"));
			String message = (String) remoteMessage.getData().get("message");
			String tokenId = (String) remoteMessage.getData().get("sales_schedule_id");
			String goodsId = (String) remoteMessage.getData().get("goods_id");

			//Adjust entity
			FinishImmediateArgs entity = new FinishImmediateArgs(type, message, message, tokenId, goodsId);
			// The sold-out update finishes before any UI step, so a failure here also skips the
			// notification or event.
			if (type == 1) {
				goodsRepository.setGoodsSoldOut(goodsId).blockingGet();
			}

			boolean isInQrCodeSession = isInQrCodeSession(entity.salesScheduleId, entity.goodsId);
			// Example: inBackground true with createdActivityCount 3 takes the notification path
			// to InformationActivity; foreground with count 2 publishes an event instead.
			if (GoodsApplication.getInstance().inBackground || GoodsApplication.getInstance().createdActivityCount <= 0) {
				//Create notification intent
				Class destClass;
				// Only a count of exactly 0 opens SplashActivity; a negative count falls through
				// to InformationActivity.
				if (GoodsApplication.getInstance().createdActivityCount == 0) {
					destClass = SplashActivity.class;
				} else {
					if (entity.salesScheduleId != null) {
						String scheduleId = entity.salesScheduleId;
						boolean isExpired = sessionRepository.isTokenExpired(scheduleId).blockingGet();
						if (isExpired) {
							// The stock-out line is appended only when the schedule id is set, the
							// token is expired, type is 1 and a second session lookup still
							// reports the goods in session.
							if (entity.type == 1 && isInQrCodeSession(entity.salesScheduleId, entity.goodsId)) {
								entity.message += "\n" + GoodsApplication.getInstance().getResources().getString(R.string.contain_stockout_goods_text);
							}
						}
					}
					destClass = InformationActivity.class;
				}
				Intent intent = new Intent(this, destClass);
				if (destClass != TopActivity.class) {
					intent.putExtra("from_notification_bar", true);
					intent.putExtra("type", entity.type);
					intent.putExtra("message", entity.message);
					intent.putExtra("sales_schedule_id", entity.salesScheduleId);
					intent.putExtra("goods_id", entity.goodsId);
					intent.putExtra("is_in_qrcode", isInQrCodeSession);
					if (isInQrCodeSession) {
						// If this session lookup throws, the catch skips the notification
						// entirely.
						long qrcodeId = getQRCodeIdBySalesSchedule(entity.salesScheduleId);
						intent.putExtra("qrcode_id", qrcodeId);
					}

					// Store the notification flag and message
					GoodsApplication.getInstance().getSharedPreferences("devil_passport", MODE_PRIVATE)
							.edit().putBoolean("is_show_notification_key", true).apply();
					GoodsApplication.getInstance().getSharedPreferences("devil_passport", MODE_PRIVATE)
							.edit().putString("notification_message_key", entity.message).apply();
				}

				// Brings an existing instance of the target activity to the top instead of
				// stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// With request code 0 and FLAG_CANCEL_CURRENT, each new notification replaces the
				// previous pending intent, so its extras are the latest; FLAG_ONE_SHOT lets it
				// fire once.
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT
						| PendingIntent.FLAG_CANCEL_CURRENT);

				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				if (notificationManager != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						// The channel is created only once on Android O and later; its id must
						// match the one given to the builder below.
						if (notificationManager.getNotificationChannel("chanel_id") == null) {
							NotificationChannel channel = new NotificationChannel("chanel_id", "通知", NotificationManager.IMPORTANCE_HIGH);
							channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
							notificationManager.createNotificationChannel(channel);
						}
					}

					NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "chanel_id")
							.setSmallIcon(R.drawable.ic_info)
							.setContentTitle(getString(R.string.app_name))
							.setContentText(entity.message)
							.setAutoCancel(true);
					notificationBuilder.setContentIntent(pendingIntent);
					notificationBuilder = notificationBuilder.setWhen(new Date().getTime());
					// DEFAULT_ALL includes the lights, so FLAG_SHOW_LIGHTS is set as well.
					notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
					notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
					notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
					// The fixed id 0 makes each new notification replace the one already shown.
					notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
				}
			} else {
				// make event
				if (isInQrCodeSession) {
					long qrcodeId = getQRCodeIdBySalesSchedule(entity.salesScheduleId);
					// baseMessage keeps the text from before the foreground stock-out line is
					// appended.
					entity.baseMessage = entity.message;
					entity.message += "\n" + getString(R.string.foreground_stockout_message);
					GoodsApplication.getInstance().publishMessage(new FinishImmediateEvent(entity, qrcodeId));
				} else {
					GoodsApplication.getInstance().publishMessage(new FinishImmediateEvent(entity));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
