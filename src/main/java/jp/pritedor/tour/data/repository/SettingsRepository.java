package jp.pritedor.tour.data.repository;

import jp.pritedor.tour.data.dto.CardCheckResponse.CardCheckResult;
import jp.pritedor.tour.definition.Definitions.CreditCardEvent;
import jp.pritedor.tour.definition.Definitions.ResultCode;

/**
 * getSettingsValue, isEnabled, isReady and the plain setters and getters are synchronous. The rest
 * return io.reactivex.g.
 */
public interface SettingsRepository extends BaseRepository {

	io.reactivex.g<ResultCode> getSettingByKey(String key);

	CardCheckResult getSettingsValue();

	io.reactivex.g<ResultCode> clearSettings();

	void setSettingBoolean(boolean settings);

	io.reactivex.g<Boolean> observeFlag();

	boolean isEnabled();

	void reset();

	boolean isReady();

	io.reactivex.g<CardCheckResult> getSettingByType(CreditCardEvent type);

	io.reactivex.g<String> observeToken();

	void setSettingInt(int value);

	int getIntValue();

	io.reactivex.g<String> observeString();

	void setSettingLong(long value);

	long getLongValue();
}
