/*
 * Display callbacks through which Scanner and ScanResultHandler report progress percentages,
 * counts, per-type check status and row insertions, with type 1 reported apart from the other
 * types.
 */
package app.scan2;

import java.util.List;

public interface ScanView {

    void setScanProgress(int progress);

    String getStatusText();

    void updateLists(List firstList, List secondList);

    void setTypeCount(int type, int count);

    void setCounts(int total, int count);

    void onItemInserted(int type, int position, int kind);

    void updateCount(int count);

    void setPercentText(int percent);

    void onFirstOfType(int type);

    void onComplete(int count);

    void setHasResults(boolean has);
}
