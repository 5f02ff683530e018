package Rennetix.XiPaySoap30;

/**
 * The SOAP 1.2 port. It keeps the endpoint and the service it was created with; building it sends nothing.
 */
public class XiPayWSSoap12Stub extends org.apache.axis.client.Stub implements XiPayWSSoap {

	public XiPayWSSoap12Stub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		super.cachedEndpoint = endpointURL;
		super.service = service;
	}

}
