/*
 * Declares purchase queries and creation as Singles.
 */
package jp.pritedor.tour.data.repository;

import java.util.List;

import jp.pritedor.tour.domain.model.ReceivedBundle;
import jp.pritedor.tour.domain.model.SalesEntities;
import jp.pritedor.tour.domain.model.StatusItemList;
import jp.pritedor.tour.domain.model.TargetVenueRequest;
import jp.pritedor.tour.domain.model.VenueApiModels;

public interface PurchaseRepository extends BaseRepository {

	io.reactivex.Single<SalesEntities> getPurchases();

	/**
	 * Takes the target venues as a list and returns the venue response.
	 */
	io.reactivex.Single<VenueApiModels.VenuesResponse> createPurchases(List<TargetVenueRequest.TargetVenue> venue);

	io.reactivex.Single<StatusItemList> getPurchaseSummary();

	/**
	 * Looks up one purchase by both a key and a token.
	 */
	io.reactivex.Single<ReceivedBundle> getPurchaseByKey(String key, String token);
}
