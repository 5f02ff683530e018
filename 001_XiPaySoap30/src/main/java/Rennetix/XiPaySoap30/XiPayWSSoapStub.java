package Rennetix.XiPaySoap30;

/**
 * The SOAP 1.1 port. It keeps the endpoint and the service it was created with; building it sends nothing.
 */
public class XiPayWSSoapStub extends org.apache.axis.client.Stub implements XiPayWSSoap {

	public XiPayWSSoapStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		super.cachedEndpoint = endpointURL;
		super.service = service;
	}

}
