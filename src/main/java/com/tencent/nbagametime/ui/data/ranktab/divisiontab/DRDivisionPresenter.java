/*
 * Converts a list of ranking indexes into display items, with one header and then one table model
 * for each index. Each row cell becomes an item holding either a text value or a team object
 * rebuilt through Gson. The team is tagged with the index's title as its section.
 */
package com.tencent.nbagametime.ui.data.ranktab.divisiontab;

import com.google.gson.Gson;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.tencent.nbagametime.model.DataRankHeader;
import com.tencent.nbagametime.model.DataRankItem;
import com.tencent.nbagametime.model.DataRankModel;
import com.tencent.nbagametime.model.beans.RankingIndex;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class DRDivisionPresenter extends RxPresenter<DRDivisionView> {

    Items buildItems(List<RankingIndex> indices) {
        Gson gson = new Gson();
        Items items = new Items();
        for (RankingIndex index : indices) {
            DataRankHeader header = new DataRankHeader();
            // The header gets its own copy of the head list, while rankModel.headers below points
            // to the original list itself.
            header.head = new ArrayList<>(index.head);
            header.title = index.title;
            items.add(header);

            DataRankModel rankModel = new DataRankModel();
            rankModel.headers = index.head;
            rankModel.title = index.title;
            rankModel.values = new ArrayList<>();
            // Rows are raw lists because their cells mix strings and team objects. Each row gives
            // one list of items with the same length and order.
            for (List row : index.getRowCells()) {
                List<DataRankItem> rows = new ArrayList<>();
                for (int i = 0; i < row.size(); i++) {
                    DataRankItem item = new DataRankItem();
                    // A String cell becomes the item's text value, and its team field is left
                    // unset.
                    if (row.get(i) instanceof String) {
                        item.value = row.get(i).toString();
                    } else {
                        // Non-string cells are team objects; round-trip them through Gson
                        RankingIndex.RankTeam rankItem = gson.fromJson(gson.toJson(row.get(i)), RankingIndex.RankTeam.class);
                        // The section comes from getTitle(), so every team in one index carries
                        // the same section.
                        rankItem.section = index.getTitle();
                        item.team = rankItem;
                    }
                    rows.add(item);
                }
                rankModel.values.add(rows);
            }
            items.add(rankModel);
        }
        return items;
    }
}
