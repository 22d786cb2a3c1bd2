/*
 * Supplies NoticeRepository by passing the database from its provider to
 * RepositoryModule.provideNoticeRepository. create stores the module and the provider, and each
 * get() call builds a new ConcertInfoRepository.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.data.repository.NoticeRepository;

public final class NoticeRepositoryFactory implements Factory<NoticeRepository> {
  private final RepositoryModule module;
  private final Provider<OrmaDatabase> database;

  private NoticeRepositoryFactory(RepositoryModule module, Provider<OrmaDatabase> database) {  
    assert module != null;
    this.module = module;
    assert database != null;
    this.database = database;
  }

  public static Factory<NoticeRepository> create(
      RepositoryModule module, Provider<OrmaDatabase> database) {  
    return new NoticeRepositoryFactory(module, database);
  }

  @Override 
  public NoticeRepository get() {  
    // The database provider is asked on every call; a null repository is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNoticeRepository(database.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
