/*
 * Base class for one ad session. It reads extend and initial-inactivity times from the interaction
 * response, then starts the subclass's work either at once or through a delayed AdTaskRunnable on
 * a main-looper handler. It reports errors, events and payloads to one AdListener until finish()
 * clears pending callbacks, releases resources and drops that listener.
 */
package app.adsdk;

import app.action2.ActionType;
import app.dratabex.RegistrationState;
import app.ixtenex.AdInteraction;
import app.ixtenex.FinishedAction;

import video.ads.EventParams;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdSession {

    public final Context context ;
    public final  AdInteraction adResponse ;
    /**
     * AdTaskRunnable reads this flag before calling finish(); nothing in this class sets it.
     */
    public  final AtomicBoolean finished  = new AtomicBoolean() ;
    public final Handler handler ;
    /**
     * May be null. Every notify path checks it, and finish() sets it back to null.
     */
    public  AdListener listener;

    public FinishedAction adDetails ;

    public int extendableTimeMs = 0 ;
    public int initialInactivityMs = 0;

    public AdSession(Context context, AdInteraction adInteractionResponse){
       this.context = context ;
       this.adResponse = adInteractionResponse;
       this.handler = new Handler(Looper.getMainLooper());

        try{
            // A SKIP_AD action leaves extendableTimeMs at 0. Any other action starts from the
            // subclass default and then tries the response parameter.
            if(adInteractionResponse.actionType!=null && adInteractionResponse.actionType.status== ActionType.SKIP_AD);
            else{
                extendableTimeMs =  getDefaultExtendTime();
                // A missing value makes parseInt throw, and so does a non-numeric or non-String
                // value or a null method. The catch then keeps the default set on the line above.
                extendableTimeMs = Integer.parseInt((String) adInteractionResponse.method.params.get("extendableTimeInMillis"));
            }
        }
        catch (Exception ignored){}

        try{
            // On any failure this stays 0, so start2 calls doStart at once.
            initialInactivityMs =  Integer.parseInt((String) adInteractionResponse.method.params.get("initialInactivityTimeInMillis"));
        }
        catch (Exception ignored){}


        adDetails = adInteractionResponse.actionType;
    }

    public abstract void doStart();

    public final void start2(){
        // A value of 1500 posts a type-0 AdTaskRunnable that runs doStart on the main thread 1.5 s
        // later. A negative value starts nothing.
        if(initialInactivityMs == 0)
            doStart();
        else if(initialInactivityMs>0){
            // start only after the initial inactivity delay
            AdTaskRunnable adTaskInitInactivityRunnable = new AdTaskRunnable(this, 0);
            handler.postDelayed(adTaskInitInactivityRunnable,  initialInactivityMs);
        }
    }


    public int getDefaultExtendTime(){
        // subclasses may override to supply a default extendable time
        return 0 ;
    }

    public final void finish(){
         // This also drops a start that is still pending, so finishing during the inactivity delay
         // means doStart never runs.
         handler.removeCallbacksAndMessages(null);
       release();


        if(listener!=null){
               listener.onFinished(this);
        }

        // Later fail or notify calls become no-ops. A second finish() still calls release() but
        // sends no onFinished.
        listener = null;
       
    }

    public  abstract void release();

    public void onTick(long leftTime){}

    /**
     * The listener gets the error, but the session is not finished.
     */
    public final void fail(String msg){
        if(listener!=null){
                listener.onError(this, new Error(msg));
          }
    }

    // Listeners are notified on the main thread
    public final void notifyEvent(String eventName, EventParams param){
        if(Looper.myLooper() == Looper.getMainLooper()){
            if (listener != null) {
                listener.onEvent(this, eventName, param);
            }
        }else{

            // Off the main thread, the event goes into a RegistrationState that carries this
            // session, the code 8, the name and the params. It is posted to the main looper.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            RegistrationState eventNotifier = new RegistrationState(this , 8 , eventName ,param );
            mainHandler.post(eventNotifier);
        }
    }


    public final void notifyMessage(String payload){
        if(listener!=null){

            // The response's method is passed as the DetectedAction.
            listener.onPayload(this, payload , adResponse.method);

        }
    }
}
