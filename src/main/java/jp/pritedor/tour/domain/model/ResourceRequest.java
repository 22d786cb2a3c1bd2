package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.api.ListRequest;

/**
 * One resource download: the server path (resourceName), the local file (filePath), the signed
 * cookies to send and whether an existing file is fetched again.
 */
public final class ResourceRequest
{
    public String      resourceName;
    public String      filePath;
    public ListRequest cookies;
    public boolean     forceReload;

    public ResourceRequest(String resourceName, String filePath, ListRequest cookies, boolean forceReload)
    {
        this.resourceName = resourceName;
        this.filePath = filePath;
        this.cookies = cookies;
        this.forceReload = forceReload;
    }
}
