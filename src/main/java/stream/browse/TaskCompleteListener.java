/*
 * Completion listener that ShaActivity attaches to a Task<Void>. onComplete reads whether the task
 * succeeded but takes no action on either outcome.
 */
package stream.browse;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class TaskCompleteListener implements OnCompleteListener<Void> {
    final ShaActivity activity;
    
    TaskCompleteListener(ShaActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(@NonNull Task<Void> task) {
        task.isSuccessful();
    }
}
