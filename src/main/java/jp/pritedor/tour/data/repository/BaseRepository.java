package jp.pritedor.tour.data.repository;

/**
 * リポジトリの基底インターフェース。
 *
 */
public interface BaseRepository extends io.reactivex.disposables.Disposable {
}
