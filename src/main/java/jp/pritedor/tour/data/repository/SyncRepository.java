/*
 * Declares no methods of its own beyond BaseRepository's Disposable contract.
 */
package jp.pritedor.tour.data.repository;

public interface SyncRepository extends BaseRepository {
}
