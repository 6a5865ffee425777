/*
 * Deferred step posted to a session's handler. Type 0 runs doStart(), as start2 uses it after the
 * inactivity delay. Any other type finishes the session unless it has finished already.
 */
package app.adsdk;

public final class AdTaskRunnable implements Runnable {

    public final AdSession task ;


    public AdTaskRunnable(AdSession task, int type){
         this.task = task ;
        this.type = type;
    }

    public final int type ;
    @Override
    public void run() {
        if(type == 0){
            task.doStart();
        }
        else {
            // Finish the session unless it has already finished
            if(!task.finished.get())
                task.finish();
        }
    }
}
