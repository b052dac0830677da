package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for Google Drive's REST API v3 (https://www.googleapis.com), as the Google API client for
 * Drive calls it from app/googledrive/GoogleDriveRepositoryImpl (the 2FA backup in the app data
 * folder): GET /drive/v3/files (list, spaces=appDataFolder, newest first, pageSize), POST
 * /drive/v3/files (create a file or folder from its metadata), POST /upload/drive/v3/files with
 * uploadType=resumable (starts an upload: the metadata is kept and a Location to send the content to
 * is answered) and the PUT to that Location (the file is created with that content), GET
 * /drive/v3/files/{fileId} (metadata, or with alt=media the content uploaded). Every call needs the
 * bearer token that the sign-in stand-in hands out, which stands for one signed-in account: each
 * account has a Drive of its own here, and what it uploads is what a later download with its token
 * returns.
 */
public final class DriveEndpoints {

    static final String DRIVE_HOST = "www.googleapis.com";
    private static final String APP_DATA_FOLDER = "appDataFolder";

    /** A file as Drive keeps it: metadata, its space and its content. */
    private static final class DriveFile {
        final String id;
        final String name;
        final String mimeType;
        final List<String> parents;
        final String space;
        final String content;

        DriveFile(String id, Map<String, Object> metadata, String space, String content) {
            this.id = id;
            this.name = String.valueOf(metadata.getOrDefault("name", "Untitled"));
            this.mimeType = String.valueOf(metadata.getOrDefault("mimeType", "application/octet-stream"));
            this.parents = parentsOf(metadata);
            this.space = space;
            this.content = content;
        }

        Map<String, Object> metadata() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("kind", "drive#file");
            json.put("id", id);
            json.put("name", name);
            json.put("mimeType", mimeType);
            json.put("parents", parents);
            return json;
        }
    }

    private final Map<String, DriveFile> files = new ConcurrentHashMap<>();
    private final List<String> createdOrder = new ArrayList<>();
    private final Map<String, Map<String, Object>> pendingUploads = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    /** Each signed-in account's own Drive, by the access token that stands for the account. */
    private final Map<String, DriveEndpoints> drives = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    static void register(BackendStandIn standIn) {
        DriveEndpoints endpoints = standIn.keep(new DriveEndpoints());
        standIn.route(DRIVE_HOST, "GET", "/drive/v3/files", request -> {
            DriveEndpoints drive = endpoints.driveOf(request);
            if (drive == null) return unauthorized();
            String space = request.query.getOrDefault("spaces", "drive");
            int pageSize = Integer.parseInt(request.query.getOrDefault("pageSize", "100"));
            List<Map<String, Object>> listed = new ArrayList<>();
            synchronized (drive.createdOrder) {
                for (int i = drive.createdOrder.size() - 1; i >= 0 && listed.size() < pageSize; i--) {
                    DriveFile file = drive.files.get(drive.createdOrder.get(i));
                    if (file != null && file.space.equals(space)) listed.add(file.metadata());
                }
            }
            return BackendStandIn.Response.json(200, Map.of("kind", "drive#fileList", "files", listed));
        });
        standIn.route(DRIVE_HOST, "POST", "/drive/v3/files", request -> {
            DriveEndpoints drive = endpoints.driveOf(request);
            if (drive == null) return unauthorized();
            DriveFile file = drive.create(request.body.isEmpty() ? Map.of() : request.json(Map.class), "");
            return BackendStandIn.Response.json(200, file.metadata());
        });
        standIn.route(DRIVE_HOST, "POST", "/upload/drive/v3/files", request -> {
            DriveEndpoints drive = endpoints.driveOf(request);
            if (drive == null) return unauthorized();
            if (!"resumable".equals(request.query.get("uploadType"))) {
                return BackendStandIn.Response.json(400, Map.of("error", "only resumable uploads are kept"));
            }
            String uploadId = "upload-" + drive.nextId.getAndIncrement();
            drive.pendingUploads.put(uploadId, request.body.isEmpty() ? Map.of() : request.json(Map.class));
            return BackendStandIn.Response.text(200, "").header("Location",
                    "https://" + DRIVE_HOST + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
        });
        standIn.route(DRIVE_HOST, "PUT", "/upload/drive/v3/files", request -> {
            DriveEndpoints drive = endpoints.driveOf(request);
            if (drive == null) return unauthorized();
            Map<String, Object> metadata = drive.pendingUploads.remove(String.valueOf(request.query.get("upload_id")));
            if (metadata == null) {
                return BackendStandIn.Response.json(404, Map.of("error", "no such upload session"));
            }
            return BackendStandIn.Response.json(200, drive.create(metadata, request.body).metadata());
        });
        standIn.route(DRIVE_HOST, "GET", "/drive/v3/files/{fileId}", request -> {
            DriveEndpoints drive = endpoints.driveOf(request);
            if (drive == null) return unauthorized();
            DriveFile file = drive.files.get(request.pathParams.get("fileId"));
            if (file == null) {
                return BackendStandIn.Response.json(404, Map.of("error", "file not found"));
            }
            return "media".equals(request.query.get("alt"))
                    ? BackendStandIn.Response.text(200, file.content)
                    : BackendStandIn.Response.json(200, file.metadata());
        });
    }

    private DriveFile create(Map<String, Object> metadata, String content) {
        List<String> parents = parentsOf(metadata);
        // A file under the app data folder, or under a folder within it, is in that space.
        boolean inAppData = parents.stream().anyMatch(parent -> APP_DATA_FOLDER.equals(parent)
                || (files.containsKey(parent) && APP_DATA_FOLDER.equals(files.get(parent).space)));
        DriveFile file = new DriveFile("file-" + nextId.getAndIncrement(), metadata,
                inAppData ? APP_DATA_FOLDER : "drive", content);
        files.put(file.id, file);
        synchronized (createdOrder) {
            createdOrder.add(file.id);
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    private static List<String> parentsOf(Map<String, Object> metadata) {
        Object parents = metadata.get("parents");
        return parents instanceof List ? new ArrayList<>((List<String>) parents) : new ArrayList<>();
    }

    /** The Drive of the account that the request's bearer token stands for, or null without a token. */
    private DriveEndpoints driveOf(BackendStandIn.Request request) {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() <= 7) return null;
        return drives.computeIfAbsent(authorization.substring(7), token -> new DriveEndpoints());
    }

    private static BackendStandIn.Response unauthorized() {
        return BackendStandIn.Response.json(401, Map.of("error", "no access token"));
    }
}
