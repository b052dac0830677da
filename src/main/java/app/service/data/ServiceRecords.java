/*
 * Groups four service facets: audit requests, data, login and metadata.
 */
package app.service.data;

public interface ServiceRecords {
    ServiceOperationRequestProvider getAudit();

    ServiceData getData();

    ServiceLogin getLogin();

    ServiceInfo getMetadata();
}
