/*
 * Replaces the whole stored Information table with the given list: every existing row is deleted,
 * then each item is inserted in list order.
 */
package jp.pritedor.tour.data.repository.impl;

import java.util.List;

import jp.pritedor.tour.data.entity.Information;

final class InformationReplaceTask implements Runnable {
    private final InformationRepositoryImpl repository;
    private final List<Information> items;
    InformationReplaceTask(InformationRepositoryImpl repository, List<Information> items) {
        this.repository = repository;
        this.items = items;
    }

    @Override
    public final void run() {
        InformationRepositoryImpl repository = this.repository;
        List<Information> items = this.items;
        // Deleting first means the table ends up holding exactly the new items, and an empty list
        // leaves it empty. The task opens no transaction of its own.
        repository.database.deleteFromInformation().execute();
        for (Information item : items) {
            repository.database.insertIntoInformation(item);
        }
    }
}
