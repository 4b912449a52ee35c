package task;

import android.os.AsyncTask;

/**
 * AsyncTask base whose subclasses implement onPreRun, runInBackground and onPostRun. A cancelled
 * task skips onPostRun.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Object, Object> {

    public abstract void onPreRun();

    public abstract Object runInBackground(Object[] params);

    public abstract void onPostRun(Object result);

    @Override
    protected final void onPreExecute() {
        onPreRun();
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return runInBackground(params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        onPostRun(result);
    }
}
