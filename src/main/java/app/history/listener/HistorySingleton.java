package app.history.listener;

/**
 * One shared instance, so all callers share a single listener slot.
 */
public class HistorySingleton {

	public StateListener listener;
	public static HistorySingleton instance;

	/** 
	 * Create history singleton when it is necessary
	 */
	public static HistorySingleton getInstance(){
		if(instance == null){
			instance = new HistorySingleton();
		}
		return instance;
	}

	public interface StateListener{

	}
}
