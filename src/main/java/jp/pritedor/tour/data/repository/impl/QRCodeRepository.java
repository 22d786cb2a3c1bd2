/*
 * Stores QR codes and their order lines in the Orma database, builds the comma-separated text each
 * code encodes, and renders that text to a PNG in app-private storage. createQRCode and
 * updateQRCode rewrite a code's lines inside a transaction and send the built text to the API log.
 * createQRCodeImage encodes the text with ZXing and writes it to the code's fileName.
 * reCreateQRCode removes lines whose goods have disappeared and redraws the affected images.
 * getQRCodeByQRCodeId runs reCreateQRCode first, gathers the details, redraws once more and then
 * emits. Nested subscriptions go into the shared CompositeDisposable, so dispose() cancels any
 * that are still pending.
 */
package jp.pritedor.tour.data.repository.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.disposables.CompositeDisposable;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.entity.QrCode;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.data.entity.DeleteQRCodeGoodsQuery;
import jp.pritedor.tour.data.entity.DeleteQRCodeQuery;
import jp.pritedor.tour.data.entity.SelectQRCodeQuery;
import jp.pritedor.tour.data.entity.UpdateQRCodeQuery;
import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.data.entity.ConcertStage;
import jp.pritedor.tour.data.entity.CreditCard;
import jp.pritedor.tour.data.entity.GoodsEntity;
import jp.pritedor.tour.data.entity.GoodsCategory;
import jp.pritedor.tour.data.repository.QRCodeRepository2;
import jp.pritedor.tour.domain.model.ItemStatus;
import jp.pritedor.tour.domain.model.VenueBundle;
import jp.pritedor.tour.domain.model.BitmapHolder;
import jp.pritedor.tour.domain.model.ItemWithSales;
import jp.pritedor.tour.domain.model.ItemDetail;
import jp.pritedor.tour.domain.model.TimelineResult;
import jp.pritedor.tour.domain.model.StatusBoundItem;
import jp.pritedor.tour.definition.ApiInterface;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.CommonUtils;
import jp.pritedor.tour.definition.Definitions;

public class QRCodeRepository implements QRCodeRepository2 {

    /**
     * reCreateQRCode and getQRCodeByQRCodeId add the inner subscriptions they start here, so
     * dispose() can cancel them along with this repository.
     */
    protected CompositeDisposable subscriptions = new CompositeDisposable();
    private ApiInterface apiInterface;
    private OrmaDatabase db;

    public QRCodeRepository(OrmaDatabase db, ApiInterface apiInterface) {
        this.db = db;
        this.apiInterface = apiInterface;
    }

    /**
     * Flattens the matrix row by row into the int array that Bitmap.setPixels expects, at index y
     * * width + x. With width 1000, module (3, 2) lands at index 2003. Set modules get
     * displayColor and unset ones get -1. The array length is width * height, which matches the
     * 1000 x 1000 bitmap that createQRCodeImage fills.
     */
    private int[] createDot(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] points = new int[width * height];
        int displayColor = -16777216;
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                points[offset + x] = matrix.get(x, y) ? displayColor : -1;
            }
        }
        return points;
    }

    /**
     * Encrypts the UTF-8 bytes of the input with the AppConstants key and returns them as Base64.
     * NO_WRAP keeps the output on a single line, so no line break enters the comma-separated QR
     * text it is joined into.
     */
    private String encrypt(String strToEncrypt) throws Exception
    {
        return Base64.encodeToString(encrypt(AppConstants.CRYPT_KEY.getBytes("UTF-8"), strToEncrypt.getBytes("UTF-8")), Base64.NO_WRAP); }

    /**
     * Uses AES in CBC mode with PKCS5 padding and the IV from AppConstants. cipher.init throws if
     * the key is not 16, 24 or 32 bytes or if the IV is not 16 bytes.
     */
    private byte[] encrypt(byte[] keyBytes, byte[] clearText) throws Exception {

        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(AppConstants.CRYPT_IV.getBytes("UTF-8")));

        return cipher.doFinal(clearText);
    }

    /**
     * Formats the current time in the Asia/Tokyo zone, so the trailing Z field is "+0900", and
     * then encrypts it. Locale.US keeps the digits ASCII. Any failure yields "", and getQrCodeText
     * uses that empty value to fall back to the plain format.
     */
    private String getCurrentTimeStamp() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        Date currentTime = new Date(System.currentTimeMillis());

        String timeStamp = "";
        try {
            timeStamp = encrypt(dateFormat.format(currentTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeStamp;
    }

    /**
     * Reads a PNG from app-private files by name. It returns null when the file does not exist
     * yet, when reading fails, or when decodeStream cannot decode the data. The stream is closed
     * by try-with-resources.
     */
    private Bitmap getQRImage(String imgName) {
        Bitmap qrImage = null;
        try (InputStream in = GoodsApplication.getInstance().openFileInput(imgName)) {
            qrImage = BitmapFactory.decodeStream(in);

        } catch (FileNotFoundException e) {
            // QR image file does not exist yet
        } catch (IOException e) {
            e.printStackTrace();
        }
        return qrImage;
    }

    /**
     * Builds the QR payload. For example, goods A x2 and B x1 for user 42 give
     * "GOODS,1,42,A,2,B,1". A User row must exist because value() is used rather than
     * valueOrNull().
     */
    private String getQrCodeText(List<OrderItem> sales, QrCode code) {
        User user = db.selectFromUser().value();

        String goodsId;
        CreditCard card = db.selectFromCreditCard().valueOrNull();
        // The CCPAY prefix needs all three of these: a stored card, a non-null token, and the
        // pay-by-card preference. The same three checks decide the format again further down.
        if (card != null && card.token != null && isPayByCreditCard()) {
            goodsId = "CCPAY,1," + user.id;
        } else {
            goodsId = "GOODS,1," + user.id;
        }
        // After sorting the venue's goods with CommonUtils.DP_SCALE, each goods id maps to its
        // sorted index. The lines are then ordered by that index, not by their order in sales.
        List<GoodsEntity> goodsList = db.selectFromGoods().brandIdEq(code.salesVenueId).toList();

        Collections.sort(goodsList, CommonUtils.DP_SCALE);
        Map<String, GoodsEntity> goodsMap = new HashMap<>();
        Map<String, Integer> priorityMap = new HashMap<>();
        for (int i=0; i<goodsList.size(); i++){
            GoodsEntity e = goodsList.get(i);
            goodsMap.put(e.id, e);
            priorityMap.put(e.id, i);
        }

        // Lines with a quantity of 0 or less are dropped. Every remaining line must name goods of
        // this code's venue. A missing id makes the priority lookup or goodsMap.get throw.
        List<String> itemList = io.reactivex.Observable.fromArray(sales.toArray(new OrderItem[sales.size()]))
                .filter(orderItem -> orderItem.quantity > 0)
                .sorted(((o1, o2) ->
                        Integer.compare(priorityMap.get(o1.goodsId), priorityMap.get(o2.goodsId))))
                .map(orderItem -> goodsMap.get(orderItem.goodsId).code + "," + orderItem.quantity)
                .toList()
                .blockingGet();

        StringBuilder itemsText = new StringBuilder();
        for (String itm : itemList) {
            itemsText.append(itm).append(",");
        }

        String items = "";
        // Removes the trailing comma: "A,2,B,1," becomes "A,2,B,1". With no lines, items stays "".
        if (itemsText.length() > 0) {
            items = itemsText.substring(0, itemsText.length() - 1);
        }

        // With a card, the result is prefix, token, encrypted stamp and items joined by commas. If
        // there are no items, only the prefix is returned, with no token. If the stamp came back
        // empty, control falls through to the plain format below, which keeps the CCPAY prefix but
        // adds no token.
        if (card != null && card.token != null && isPayByCreditCard()) {
            String token = card.token;
            String stamp = getCurrentTimeStamp();
            if (!stamp.isEmpty()) {
                if (!items.isEmpty()) {
                    return goodsId + "," + token + "," + stamp + "," + items;
                } else {
                    return goodsId;
                }
            }

        }

        if (!items.isEmpty()) {
            goodsId += "," + items;
        }

        return goodsId;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. A missing key reads as false, which selects the GOODS
     * prefix.
     */
    private boolean isPayByCreditCard() {
        SharedPreferences preferences = GoodsApplication.getInstance().getSharedPreferences("devil_passport", 0);
        return preferences.getBoolean("is_pay_by_credit_card_key", false);
    }

    @Override
    public io.reactivex.Single<ItemStatus> createQRCode(VenueBundle bundle) {
        // All database writes run in transactionSync. Any exception thrown inside it reaches the
        // outer catch, which logs it and signals onError.
        return io.reactivex.Single.create(emitter -> {
            try {

                db.transactionSync(() -> {

                    QrCode qrCode = bundle.venue;
                    List<OrderItem> items = bundle.sales;

                    // 既にQRコードを追加しているとき
                    List<OrderItem> selects = db.selectFromQRCodeGoods()
                            .qrCodeIdEq(qrCode.id)
                            .toList();

                    // 追加の場合は既存の一覧を削除
                    io.reactivex.Observable.fromArray(selects.toArray(new OrderItem[selects.size()]))
                            .forEach(orderItem -> db.deleteFromQRCodeGoods()
                                    .idEq(orderItem.id).execute());

                    // value() requires a User row. Without one, the exception aborts the
                    // transaction before anything is emitted.
                    User user = db.selectFromUser().value();

                    // Inserts every line exactly as given, including zero-quantity ones.
                    // updateQRCode, by contrast, filters those out.
                    db.prepareInsertIntoQRCodeGoods().executeAll(items);

                    // For example, code "ABC" gets "ABC_1.png". createQRCodeImage writes this file
                    // and getQRImage reads it.
                    qrCode.fileName = qrCode.code + "_1.png";

                    SelectQRCodeQuery selectQuery = db.selectFromQRCode();
                    QrCode checkExist = selectQuery
                            .where(selectQuery.schema.code, "=", qrCode.code)
                            .valueOrNull();

                    // An existing row with the same code is deleted before the insert, so this
                    // code is left with only the new row.
                    if (checkExist != null) {
                        DeleteQRCodeQuery deleteQuery = db.deleteFromQRCode();
                        deleteQuery
                                .where(deleteQuery.schema.code, "=", qrCode.code)
                                .execute();
                    }

                    db.insertIntoQRCode(qrCode);

                    ItemStatus result = new ItemStatus();
                    result.item = qrCode;
                    result.status = Definitions.ResultCode.Success;

                    // Failures while building the text or calling the log endpoint are swallowed,
                    // so they never turn a completed save into an error.
                    try {
                        String text = getQrCodeText(items, bundle.venue);
                        apiInterface.log(AppConstants.LOG_TYPE, qrCode.code, qrCode.salesVenueId, user.name, text).execute();
                    } catch (Exception ex) {
                    }

                    emitter.onSuccess(result);
                });
            } catch (Exception e) {

                // The stack trace is sent to the log endpoint with a null code, venue and user.
                // Any failure of that call is ignored so the original exception still reaches
                // onError.
                try {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    e.printStackTrace(pw);
                    pw.flush();
                    apiInterface.log(AppConstants.LOG_TYPE, null, null, null, sw.toString()).execute();
                } catch (Exception ex) {
                } // Don't throw another Exception

                // Checked first because in RxJava an error signalled after disposal goes to the
                // global error handler instead of the subscriber.
                if (!emitter.isDisposed())
                    emitter.onError(e);
            }
        });
    }

    @Override
    public io.reactivex.Single<BitmapHolder> createQRCodeImage(ItemWithSales bundle) {
        return io.reactivex.Single.create(emitter -> {

            FileOutputStream fos = null;
            try {

                // Builds the text from the lines passed in, so the image matches whatever lines
                // the caller read.
                String text = getQrCodeText(bundle.sales, bundle.item);

                QRCodeWriter writer = new QRCodeWriter();
                // The raw EnumMap carries the single hint; error-correction level M is what ZXing
                // receives.
                Map hintMap = new EnumMap(EncodeHintType.class);
                hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                int width = 1000;
                int height = 1000;
                // Only ERROR_CORRECTION is put into the hint map, so the margin stays at 4
                // modules.
                // QRコードをエンコードしてビットマトリクスに変換
                BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hintMap);

                // The bitmap has the same 1000 x 1000 size as the matrix. setPixels uses width as
                // the stride, matching createDot's row layout.
                Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                int[] dot = createDot(bitMatrix);
                image.setPixels(dot, 0, width, 0, 0, width, height);

                // MODE_PRIVATE replaces any earlier file with the same name, so a redraw
                // overwrites the previous image. PNG is lossless, so the quality argument of 100
                // has no effect.
                fos = GoodsApplication.getInstance().openFileOutput(bundle.item.fileName, Context.MODE_PRIVATE);
                image.compress(Bitmap.CompressFormat.PNG, 100, fos);

                BitmapHolder holder = new BitmapHolder();
                holder.image = image;
                holder.status = Definitions.ResultCode.Success;

                emitter.onSuccess(holder);

            } catch (Exception e) {

                try {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    e.printStackTrace(pw);
                    pw.flush();
                    apiInterface.log(AppConstants.LOG_TYPE, null, null, null, sw.toString()).execute();
                } catch (Exception ex) {
                } // Don't throw another Exception

                if (!emitter.isDisposed())
                    emitter.onError(e);
            } finally {
                // Closes the file on both the success and the error path.
                if (fos != null) {
                    fos.close();
                }
            }
        });
    }

    @Override
    public void dispose() {
        subscriptions.dispose();
    }

    @Override
    public boolean isDisposed() {
        return subscriptions.isDisposed();
    }

    /**
     * QRコードID(Id)でQRコードを取得
     */
    @Override
    public io.reactivex.Single<ItemDetail> getQRCodeByQRCodeId(long id) {

        return io.reactivex.Single.create(emitter -> {

            // reCreateQRCode runs first so that lines for removed goods are already gone when this
            // code's lines are read. If it fails, its cause is replaced by a plain Exception.
            try {
                // 最新のQRを作る
                subscriptions.add(reCreateQRCode().subscribe(res -> {

                    // value() requires the QR row to exist, and the concert stage lookup below has
                    // the same requirement.
                    QrCode qrCode = db.selectFromQRCode().whereId(id).value();

                    // ブックマーク済みの場合はチェックを入れる
                    Boolean isBookmark[] = {false};

                    // Both of these are filled inside the forEach lambda. That lambda can only
                    // capture effectively final locals, which is why isBookmark is a one-element
                    // array.
                    List<GoodsEntity> bookmarks = new ArrayList<>();

                    ConcertStage concert = db.selectFromConcertStage()
                            .concertStageIdEq(qrCode.concertStageId)
                            .value();

                    List<GoodsCategory> groups = db.selectFromGoodsCategory()
                            .brandIdEq(qrCode.salesVenueId)
                            .toList();

                    List<OrderItem> qrCodeGoods = db.selectFromQRCodeGoods()
                            .qrCodeIdEq(qrCode.id)
                            .toList();

                    io.reactivex.Observable.fromArray(qrCodeGoods.toArray(new OrderItem[qrCodeGoods.size()]))
                            .forEach(e -> {
                                GoodsEntity bookmark = db.selectFromGoods()
                                        .whereGoodsId(e.goodsId)
                                        .valueOrNull();

                                // Lines whose goods no longer exist are skipped. Sold-out goods
                                // are listed as bookmarks and their line is deleted, while other
                                // goods are listed and keep their line.
                                if (bookmark != null) {
                                    if (bookmark.goodsSoldOut) {
                                        isBookmark[0] = true;

                                        // 最新のQRコードのブックマークお気に入りで無効になっている商品を削除
                                        db.deleteFromQRCodeGoods()
                                                .idEq(e.id)
                                                .execute();
                                    }
                                    bookmarks.add(bookmark);
                                }
                            });

                    // This image predates the redraw and is replaced once the redraw below
                    // succeeds.
                    Bitmap image = getQRImage(qrCode.fileName);

                    ItemDetail result = new ItemDetail();
                    result.status = Definitions.ResultCode.Success;
                    result.sales = qrCodeGoods;
                    result.bookmarks = bookmarks;
                    result.item = qrCode;
                    result.image = image;
                    result.entity = concert;
                    result.groups = groups;
                    // True when at least one listed goods item was sold out and its line was
                    // deleted.
                    result.favorite = isBookmark[0];

                    // 最新のQRコード商品で画像を作り直す
                    List<OrderItem> latestQRGoods = db.selectFromQRCodeGoods()
                            .qrCodeIdEq(qrCode.id)
                            .toList();

                    // The lines are re-read after the sold-out deletions, so the redrawn image and
                    // the final result.sales leave those lines out. The result is emitted only
                    // after the new image has been read back from its file.
                    subscriptions.add(createQRCodeImage(new ItemWithSales(qrCode, latestQRGoods)).subscribe(bitmapHolder -> {
                        result.image = getQRImage(qrCode.fileName);
                        result.sales = latestQRGoods;

                        emitter.onSuccess(result);
                    }, emitter::onError));

                }, (error) -> emitter.onError(new Exception())));
            } catch (Exception e) {
                if (!emitter.isDisposed())
                    emitter.onError(e);
            }
        });
    }

    @Override
    public io.reactivex.Single<TimelineResult> hasQrAtSalesVenue(String code) {
        // No try block is needed: Single.create routes an exception thrown by the query to
        // onError.
        return io.reactivex.Single.create(emitter -> {
            List<QrCode> codes = db.selectFromQRCode()
                    .salesVenueIdEq(code)
                    .toList();
            // For example, two rows for the venue give true with both rows, and no rows give false
            // with an empty list.
            emitter.onSuccess(new TimelineResult(codes.size() > 0, codes));
        });
    }

    /**
     * 商品一覧に存在しない商品をQRコードから削除し、該当QRコードの画像を再作成
     */
    public io.reactivex.Single<Definitions.ResultCode> reCreateQRCode() {
        return io.reactivex.Single.create(emitter -> {

            // Collects the ids of QR codes that lost a line. A code that lost several lines
            // appears several times, for example [7, 7] when two of code 7's lines are removed.
            List<Long> qrcodeIds = new ArrayList<>();

            List<OrderItem> goods = db.selectFromQRCodeGoods()
                    .toList();
            // Scans the lines of every QR code and keeps only those whose goods row no longer
            // exists. Each kept line is deleted and its code id recorded.
            io.reactivex.Observable.fromArray(goods.toArray(new OrderItem[goods.size()]))
                    .filter(e -> {
                        GoodsEntity goodsEntity = db.selectFromGoods()
                                .whereGoodsId(e.goodsId)
                                .valueOrNull();
                        return goodsEntity == null;
                    })
                    .forEach(e -> {
                        qrcodeIds.add(e.qrCodeId);
                        db.deleteFromQRCodeGoods()
                                .idEq(e.id)
                                .execute();
                    });

            // CommonUtils.distinct collapses repeated ids, so [7, 7] triggers a single redraw.
            io.reactivex.Observable.fromArray(CommonUtils.distinct(qrcodeIds).toArray(new Long[0]))
                    .forEach(id -> {
                        QrCode qrCode = db.selectFromQRCode()
                                .whereId(id)
                                .valueOrNull();
                        if (qrCode != null) {
                            // 最新のQRコードを作る
                            List<OrderItem> latestQRGoods = db.selectFromQRCodeGoods()
                                    .qrCodeIdEq(id)
                                    .toList();

                            // The redraw's result and errors do not change what this Single emits;
                            // errors are only printed.
                            subscriptions.add(createQRCodeImage(new ItemWithSales(qrCode, latestQRGoods)).subscribe(holder -> { }, Throwable::printStackTrace));
                        } else {
                            // When the QR row is gone, its remaining lines are deleted and an
                            // error is signalled. Only the first terminal signal of a Single is
                            // delivered, so an onError here turns the onSuccess below into a
                            // no-op.
                            db.deleteFromQRCodeGoods()
                                    .qrCodeIdEq(id)
                                    .execute();

                            if (!emitter.isDisposed())
                                emitter.onError(new Exception());
                        }
                    });

            emitter.onSuccess(Definitions.ResultCode.Success);
        });
    }

    /**
     * QRコードの編集
     */
    @Override
    public io.reactivex.Single<StatusBoundItem> updateQRCode(ItemWithSales bundle) {
        return io.reactivex.Single.create(emitter -> {
            try {

                db.transactionSync(() -> {

                    // QRコード商品一覧から該当QRのデータを削除
                    DeleteQRCodeGoodsQuery goodsDeleteQuery = db.deleteFromQRCodeGoods();
                    // Every existing line of this code is deleted, and only lines with a quantity
                    // above 0 are inserted again.
                    goodsDeleteQuery
                            .where(goodsDeleteQuery.schema.qrCodeId, "=", Long.valueOf(bundle.item.id))
                            .execute();

                    // 追加された商品一覧
                    io.reactivex.Observable.fromIterable(bundle.sales)
                            .filter(e -> e.quantity > 0)
                            .forEach(e -> db.insertIntoQRCodeGoods(e));

                    QrCode checkExist = db.selectFromQRCode()
                            .whereId(bundle.item.id)
                            .valueOrNull();

                    // An existing row gets only its fileName updated; otherwise the whole item is
                    // inserted.
                    if (checkExist != null) {
                        UpdateQRCodeQuery updateQuery = db.updateQRCode();
                        updateQuery
                                .where(updateQuery.schema.id, "=", Long.valueOf(bundle.item.id))
                                .setFileName(bundle.item.fileName)
                                .execute();
                    } else {
                        db.insertIntoQRCode(bundle.item);
                    }

                    User user = db.selectFromUser().value();

                    StatusBoundItem result = new StatusBoundItem();
                    result.status = Definitions.ResultCode.Success;
                    // Holds the row as read before the update, or null when the code was newly
                    // inserted.
                    result.item = checkExist;

                    // QRコードの内容をAPIにログ送信
                    try {
                        // The text comes from bundle.sales, and getQrCodeText drops zero-quantity
                        // lines itself. Logging failures are swallowed, as in createQRCode.
                        String text = getQrCodeText(bundle.sales, bundle.item);
                        apiInterface.log(AppConstants.LOG_TYPE, bundle.item.code, bundle.item.salesVenueId, user.name, text).execute();
                    } catch (Exception ex) {
                    }

                    emitter.onSuccess(result);
                });
            } catch (Exception e) {

                // Same error path as createQRCode: the stack trace is logged, then onError is
                // signalled unless the emitter has been disposed.
                try {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    e.printStackTrace(pw);
                    pw.flush();
                    apiInterface.log(AppConstants.LOG_TYPE, null, null, null, sw.toString()).execute();
                } catch (Exception ex) {
                } // Don't throw another Exception

                if (!emitter.isDisposed())
                    emitter.onError(e);
            }
        });
    }
}
