// Cases of app.developer.FcmTokenHandler that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (a: a LiveData observer of a file list and get: a BidMachine lazy value; no app file creates this holder around a ResultsHolder or an ad)

import androidx.lifecycle.a0_2;

import app.model.FileItem;

import utils.SizeFormatter;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.files.ResultsHolder;
import app.files.SizeComparator;


public final class FcmTokenHandler implements OnCompleteListener, LazyValue, a0_2 {

    @Override
    public void a(Object obj) {
        ResultsHolder holder = (ResultsHolder) this.target;
        List list = (List) obj;
        holder.loadingView.setVisibility(8);
        holder.emptyView.setVisibility(list.isEmpty() ? 0 : 8);
        // 0 is VISIBLE and 8 is GONE, so exactly one of the empty view and the results view is
        // shown. The XOR with true is simply the negation of isEmpty().
        holder.resultsView.setVisibility(list.isEmpty() ^ true ? 0 : 8);
        // Sorting a copy leaves the caller's list untouched.
        ArrayList arrayList = new ArrayList(list);
        Collections.sort(arrayList, new SizeComparator());
        Iterator it = arrayList.iterator();
        long total = 0;
        while (it.hasNext()) {
            total += ((FileItem) it.next()).size;
        }
        Iterator<FileItem> i2 = arrayList.iterator();
        long max;
        // Both sums start at zero, so an empty list gives total 0 and max 0. For example, sizes 5,
        // 12 and 3 give a total of 20 and a max of 12.
        for (max = 0L; i2.hasNext(); max = Math.max(max, ((FileItem) i2.next()).size)) ;
        holder.maxSize = max;
        holder.totalSizeText.setText(SizeFormatter.formatSize(total));
        // The adapter is emptied now, and the sorted list goes to a runnable posted 200 ms later.
        holder.adapter.setData(new ArrayList<>());
        holder.resultsContainer.postDelayed(new com.applovin.impl.mediation.ads.j_2(2, holder, arrayList), 200L);
    }

    @Override
    public Object get() {
        return io.bidmachine.ads.networks.gam_dynamic.f_2.b((InternalAd) this.target);
    }

}
