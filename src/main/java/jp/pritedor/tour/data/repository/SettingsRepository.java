/*
 * Declares settings access: Single lookups by key or card-check event type, a reset and clear, and
 * direct setters and getters for boolean, int and long values.
 */
package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.data.api.CardCheckResponse.CardCheckResult;
import jp.pritedor.tour.definition.Definitions.CreditCardEvent;
import jp.pritedor.tour.definition.Definitions.ResultCode;

/**
 * getSettingsValue, isEnabled, isReady and the plain setters and getters are synchronous. The rest
 * return io.reactivex.Single.
 */
public interface SettingsRepository extends BaseRepository {

	io.reactivex.Single<ResultCode> getSettingByKey(String key);

	/**
	 * Returns the card-check result directly, while getSettingByType wraps one in a Single.
	 */
	CardCheckResult getSettingsValue();

	io.reactivex.Single<ResultCode> clearSettings();

	void setSettingBoolean(boolean settings);

	io.reactivex.Single<Boolean> observeFlag();

	boolean isEnabled();

	void reset();

	boolean isReady();

	io.reactivex.Single<CardCheckResult> getSettingByType(CreditCardEvent type);

	io.reactivex.Single<String> observeToken();

	void setSettingInt(int value);

	int getIntValue();

	io.reactivex.Single<String> observeString();

	void setSettingLong(long value);

	long getLongValue();
}
