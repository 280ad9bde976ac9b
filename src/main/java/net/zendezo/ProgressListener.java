package net.zendezo;

import com.yolanda.nohttp.OnUploadListener;

/**
 * Progress of one task (a file sent or copied), reported by its id: start, progress in percent,
 * finish, error and cancel. It is NoHttp's upload listener, so it can be handed to a file part.
 */
public interface ProgressListener extends OnUploadListener {
}
