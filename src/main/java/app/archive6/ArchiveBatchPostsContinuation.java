/*
 * Holds the state of a suspended FacebookPostArchiveTask.archiveBatchPosts call between its
 * pauses: the current post and its JSON, the post list and the iterator over it, the archive file
 * and storage, the task, the resume value and label. invokeSuspend stores the resume value in
 * result, sets label's sign bit, and calls archiveBatchPosts again with null for the four other
 * arguments and this object last.
 */
package app.archive6;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.period.ArchiveStorage;

@qj.e_2(c = "com.dorlalin.logic.service.facebook.archive.FacebookPostArchiveTask", f = "FacebookPostArchiveTask.kt", l = {306, 319}, m = "archiveBatchPosts")
public final class ArchiveBatchPostsContinuation extends qj.c_2 {
    public JSONObject currentPost;
    public File archiveFile;
    public ArchiveStorage archive;
    public Iterator postIterator;
    public List posts;
    public JSONObject postJson;
    public FacebookPostArchiveTask task;
    public Object result;
    public int label;
    public final FacebookPostArchiveTask this$0;

    public ArchiveBatchPostsContinuation(FacebookPostArchiveTask facebookPostArchiveTask, oj.d<? super ArchiveBatchPostsContinuation> continuation) {
        super((oj.d) continuation);
        this.this$0 = facebookPostArchiveTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FacebookPostArchiveTask.archiveBatchPosts(this.this$0, null, null, null, null, this);
    }
}
