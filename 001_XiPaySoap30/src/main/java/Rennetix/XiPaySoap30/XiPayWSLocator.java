/*
 * Builds Axis client stubs for two ports: the SOAP port yields XiPayWSSoapStub and the SOAP12 port
 * yields XiPayWSSoap12Stub, both typed as XiPayWSSoap. Each port keeps a mutable endpoint address
 * and port name in instance fields. The no-argument getters parse the current address into a URL
 * and pass it to the URL overloads, which create the stub and set the port name on it. Lookups and
 * endpoint changes by port name dispatch on the literals XiPayWSSoap and XiPayWSSoap12.
 */
package Rennetix.XiPaySoap30;

public class XiPayWSLocator extends org.apache.axis.client.Service implements XiPayWS {

	public XiPayWSLocator() {
	}

	public XiPayWSLocator(org.apache.axis.EngineConfiguration config) {
		super(config);
	}
	
	public XiPayWSLocator(String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
		super(wsdlLoc, sName);
	}

	/**
	 * Default endpoint for the SOAP port. It is replaced by setXiPayWSSoapEndpointAddress or
	 * setEndpointAddress and read again on each getXiPayWSSoap() or getPort call, so a change
	 * affects only stubs made afterwards.
	 */
	private String XiPayWSSoap_address = "http://qa01.payments.example/PMXIGGE/XiPay30WS.asmx";

	public String getXiPayWSSoapAddress() {
		return XiPayWSSoap_address;
	}

	/**
	 * Port name set on each SOAP stub. Name dispatch and getPorts use their own literals, so
	 * changing this value does not change how ports are looked up.
	 */
	private String XiPayWSSoapWSDDServiceName = "XiPayWSSoap";

	public String getXiPayWSSoapWSDDServiceName() {
		return XiPayWSSoapWSDDServiceName;
	}

	public void setXiPayWSSoapWSDDServiceName(String name) {
		XiPayWSSoapWSDDServiceName = name;
	}

	public XiPayWSSoap getXiPayWSSoap() throws javax.xml.rpc.ServiceException {
		java.net.URL endpoint;
		try
		{
			endpoint = new java.net.URL(XiPayWSSoap_address);
		}
		catch (java.net.MalformedURLException e)
		{
			// A malformed address is wrapped, so callers see a single checked exception type.
			throw new javax.xml.rpc.ServiceException(e);
		}
		return getXiPayWSSoap(endpoint);
	}

	public XiPayWSSoap getXiPayWSSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		try
		{
			XiPayWSSoapStub _stub = new XiPayWSSoapStub(portAddress, this);
			_stub.setPortName(getXiPayWSSoapWSDDServiceName());
			return _stub;
		}
		catch (org.apache.axis.AxisFault e)
		{
			// An AxisFault while building the stub yields null rather than an exception, so
			// callers must check the result.
			return null;
		}
	}

	public void setXiPayWSSoapEndpointAddress(String address) {
		XiPayWSSoap_address = address;
	}

	/**
	 * Starts at the same address as the SOAP port but is changed independently.
	 */
	private String XiPayWSSoap12_address = "http://qa01.payments.example/PMXIGGE/XiPay30WS.asmx";

	public String getXiPayWSSoap12Address() {
		return XiPayWSSoap12_address;
	}

	private String XiPayWSSoap12WSDDServiceName = "XiPayWSSoap12";

	public String getXiPayWSSoap12WSDDServiceName() {
		return XiPayWSSoap12WSDDServiceName;
	}

	public void setXiPayWSSoap12WSDDServiceName(String name) {
		XiPayWSSoap12WSDDServiceName = name;
	}

	public XiPayWSSoap getXiPayWSSoap12() throws javax.xml.rpc.ServiceException {
		java.net.URL endpoint;
		try
		{
			endpoint = new java.net.URL(XiPayWSSoap12_address);
		}
		catch (java.net.MalformedURLException e)
		{
			throw new javax.xml.rpc.ServiceException(e);
		}
		return getXiPayWSSoap12(endpoint);
	}

	public XiPayWSSoap getXiPayWSSoap12(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		try
		{
			XiPayWSSoap12Stub _stub = new XiPayWSSoap12Stub(portAddress, this);
			_stub.setPortName(getXiPayWSSoap12WSDDServiceName());
			return _stub;
		}
		catch (org.apache.axis.AxisFault e)
		{
			return null;
		}
	}

	public void setXiPayWSSoap12EndpointAddress(String address) {
		XiPayWSSoap12_address = address;
	}

	/**
	 * Picks a stub by the requested interface and builds it at the current stored address. Any
	 * failure, including a bad URL, is rethrown as ServiceException. A null interface makes
	 * isAssignableFrom throw, and the catch wraps that too.
	 */
	public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
		try
		{
			if (XiPayWSSoap.class.isAssignableFrom(serviceEndpointInterface))
			{
				XiPayWSSoapStub _stub = new XiPayWSSoapStub(new java.net.URL(XiPayWSSoap_address), this);
				_stub.setPortName(getXiPayWSSoapWSDDServiceName());
				return _stub;
			}
			if (XiPayWSSoap.class.isAssignableFrom(serviceEndpointInterface))
			{
				XiPayWSSoap12Stub _stub = new XiPayWSSoap12Stub(new java.net.URL(XiPayWSSoap12_address), this);
				_stub.setPortName(getXiPayWSSoap12WSDDServiceName());
				return _stub;
			}
		}
		catch (Throwable t)
		{
			throw new javax.xml.rpc.ServiceException(t);
		}

		throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
	}

	/**
	 * For the given interface, get the stub implementation. If this service has no port for the given interface, then
	 * ServiceException is thrown.
	 */
	public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
		// Without a port name, the choice falls back to the interface alone.
		if (portName == null)
		{
			return getPort(serviceEndpointInterface);
		}

		String inputPortName = portName.getLocalPart();

		// Known local parts go to the no-argument factories and ignore the interface. The QName
		// namespace is not checked.
		if ("XiPayWSSoap".equals(inputPortName))
		{
			return getXiPayWSSoap();
		}
		else if ("XiPayWSSoap12".equals(inputPortName))
		{
			return getXiPayWSSoap12();
		}
		else
		{
			// For any other name, the stub chosen by interface is renamed to the given QName.
			java.rmi.Remote _stub = getPort(serviceEndpointInterface);
			((org.apache.axis.client.Stub) _stub).setPortName(portName);
			return _stub;
		}
	}

	public javax.xml.namespace.QName getServiceName() {
		return new javax.xml.namespace.QName("http://Rennetix/XiPaySoap30", "XiPayWS");
	}

	private java.util.HashSet ports = null;

	/**
	 * The set is built on the first call and reused afterwards. It holds both port QNames in the
	 * service namespace.
	 */
	public java.util.Iterator getPorts() {
		if (ports == null)
		{
			ports = new java.util.HashSet();
			ports.add(new javax.xml.namespace.QName("http://Rennetix/XiPaySoap30", "XiPayWSSoap"));
			ports.add(new javax.xml.namespace.QName("http://Rennetix/XiPaySoap30", "XiPayWSSoap12"));
		}
		return ports.iterator();
	}

	/**
	 * Set the endpoint address for the specified port name.
	 */
	public void setEndpointAddress(String portName, String address) throws javax.xml.rpc.ServiceException {

		if ("XiPayWSSoap".equals(portName))
		{
			setXiPayWSSoapEndpointAddress(address);
		}
		else if ("XiPayWSSoap12".equals(portName))
		{
			setXiPayWSSoap12EndpointAddress(address);
		}
		else
		{ // Unknown Port Name
			// The name is appended without a separator, so port Foo gives "...Unknown PortFoo".
			throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
		}
	}

	/**
	 * Set the endpoint address for the specified port name.
	 */
	public void setEndpointAddress(javax.xml.namespace.QName portName, String address) throws javax.xml.rpc.ServiceException {
		// Only the local part is matched, so a QName in any namespace maps to the same port.
		setEndpointAddress(portName.getLocalPart(), address);
	}

}
